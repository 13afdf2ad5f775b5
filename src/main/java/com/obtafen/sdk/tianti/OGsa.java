package com.obtafen.sdk.tianti;

import com.obtafen.base.IGsa;

/**
 * The tianti tracker. AppLogger reports sessions only (Activity's onResume and onPause), so no
 * event is overridden.
 */
public class OGsa extends IGsa {
}
