/*
 * Reads files packaged under assets/ through the class loader, either copying one to a file on
 * disk or returning it as text. Both overloads treat a missing asset as empty: the copy writes
 * nothing, and the text form returns "". Errors are printed, not thrown.
 */
package com.obtafen.base.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class AssetsUtil
{
    public static void LoadFile(Context context, String assets, File saveFile)
    {
        InputStream in = null;
        FileOutputStream os = null;
        try
        {
            in = context.getClass().getClassLoader().getResourceAsStream("assets/" + assets);
            if(in != null)
            {
                // The output file is only created once the asset is found, so a missing asset
                // leaves any existing file untouched.
                os = new FileOutputStream(saveFile.getAbsolutePath());
                byte[] temp = new byte[1024];
                int length = 0;
                // Each read fills up to 1024 bytes and only the count read is written, so a
                // 2500-byte asset can be written as 1024, 1024 and 452 bytes.
                while((length = in.read(temp)) != -1)
                    os.write(temp, 0, length);
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(in != null)
                    in.close();
                if(os != null)
                    os.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the asset as UTF-8 text, or "" when it is missing or an IOException occurs.
     */
    public static String LoadFile(Context context, String assets)
    {
        try
        {
            InputStream in = context.getClass().getClassLoader().getResourceAsStream("assets/" + assets);
            if(in == null)
                return "";
            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer();
            String line;
            while((line = reader.readLine()) != null)
            {
                // Each line gets "\n" appended, so "a\r\nb" is returned as "a\nb\n", with line
                // endings normalized and a trailing newline added.
                sb.append(line + "\n");
            }
            reader.close();
            inputStreamReader.close();
            in.close();
            return sb.toString();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return "";
    }
}
