// Stand-in for the RxPermissions library, which no reachable registry serves: one Permission per
// name, granted at once when already granted, else asked through a headless fragment and emitted
// from its result.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... names) {
        // Unlike the library, which asks for all names not yet granted in one system request, this
        // stub asks for each name in its own request and waits for that result before the next.
        return Observable.fromArray(names).concatMap(name -> {
            if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED)
                return Observable.just(new Permission(name, true, false));
            return request(name);
        });
    }

    private Observable<Permission> request(String name) {
        RequestFragment fragment = new RequestFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(new String[] { name }, REQUEST_CODE);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result.onNext(new Permission(permissions[i], granted, !granted && getActivity().shouldShowRequestPermissionRationale(permissions[i])));
            }
            getFragmentManager().beginTransaction().remove(this).commitNow();
            result.onComplete();
        }
    }
}
