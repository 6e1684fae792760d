/*
 * Persists small values for the SDK: typed key-value pairs in one private SharedPreferences file,
 * string lists spread over several keys of that file, and serializable objects as files in the
 * app's files directory. Overloads with a Context use it; those without use GartavioLib.CONTEXT.
 * Every preference write calls commit, which writes to disk before returning and so blocks the
 * calling thread.
 */
package com.gartavio.gartavio_sdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class QWStorage {

    /**
     * Name of the one preferences file that all getters, setters and removes here open, whichever
     * Context is passed.
     */
    private final static String SETTING_PREFERENCES = "setting_preferences";

    /**
     * Overloads without a Context read GartavioLib.CONTEXT, so GartavioLib.init must have run and uninit
     * must not have.
     */
    public static String getStringValue(String key, String defValue) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static Boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, Boolean value) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reading a key with a getter of another type than it was stored with throws
     * ClassCastException; the count key of a string list, for instance, holds an int.
     */
    public static int getIntValue(String key, int defValue) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLongValue(String key, long defValue) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defValue);
    }

    public static void setLongValue(String key, long value) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static float getFloatValue(String key, float defValue) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defValue);
    }

    public static void setFloatValue(String key, float value) {
        SharedPreferences sharedPreferences = GartavioLib.CONTEXT.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /*********************
     * 操作list<String>
     *
     * @param context
     * @param key
     * @param strList
     */
    public static void putHStrListValue(Context context, String key,
                                        ArrayList<String> strList) {
        // Stores the list as a count under key plus one string per index. Example: key "tags" with
        // [a,b] writes "tags"=2, "tags0"="a", "tags1"="b". A null context or list returns with
        // nothing changed.
        if (null == context) {
            return;
        }
        if (null == strList) {
            return;
        }

        // Old entries go first so a shorter list leaves no stale indexed keys: replacing five
        // items with two also removes tags2 to tags4.
        removeStrList(context, key);

        int size = strList.size();
        // Each put commits on its own, so the list is written as several separate disk writes
        // rather than one.
        putIntValue(context, key, size);
        for (int i = 0; i < size; i++) {
            putStringValue(context, key + i, strList.get(i));
        }

    }

    /**
     * Reads the count under key, then key0 up to key(count-1); no count gives an empty list, and a
     * missing entry gives a null element.
     */
    public static ArrayList<String> getHStrListValue(Context context, String key) {
        ArrayList<String> strList = new ArrayList<String>();

        int size = getIntValue(context, key, 0);

        for (int i = 0; i < size; i++) {
            strList.add(getStringValue(context, key + i, null));
        }
        return strList;
    }

    /**
     * Falls back to GartavioLib.CONTEXT when context is null; both branches open the same file.
     */
    public static void putStringValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = null;
        if (null != context) {
            editor = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE).edit();
        } else {
            editor = GartavioLib.CONTEXT.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE).edit();
        }
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Unlike putStringValue there is no fallback: context must be non-null.
     */
    public static String getStringValue(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * A count of zero or no count key means nothing is stored, so the indexed keys are left alone.
     */
    public static void removeStrList(Context context, String key) {

        int size = getIntValue(context, key, 0);

        if (0 == size) {
            return;
        }
        remove(context, key);

        for (int i = 0; i < size; i++) {
            remove(context, key + i);
        }

    }

    /**
     * Writes to the same file as setIntValue, so the Context and context-free overloads see each
     * other's values.
     */
    public static void putIntValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SETTING_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Removes later duplicates in place by equals, keeping the first occurrence and the original
     * order, and returns the same list. Example: [a,b,a,c,b] becomes [a,b,c].
     */
    public static ArrayList removeSame(ArrayList list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                    // Steps back so the element that shifted into slot j is checked too; without
                    // it [a,a,a] would end as [a,a].
                    j--;
                }
            }
        }
        return list;
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 获取保存Object的
     *
     * @param key 键
     * @return Object
     */
    public static Object getObjectValue(Context context, String key) {
        // Reads what setObjectValue wrote, with Java deserialization, from
        // <filesDir>/object/<key>.dat, so key "user" maps to object/user.dat. A missing file, an
        // I/O error or an unknown class gives null, and the caller casts the result.
        Object result = null;
        KLog.i("result = " + result + "       filesDir = " + context.getFilesDir());
        if (context.getFilesDir() == null) {
            return null;
        }
        KLog.i(" down  result = " + result + "       filesDir = " + context.getFilesDir());
        String mFileName = context.getFilesDir() + "/object/" + key + ".dat";
        File file = new File(mFileName);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);

                result = ois.readObject();
                ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 保存Object的数据
     *
     * @param context
     * @param key     键
     * @param value   值
     */
    public static void setObjectValue(Context context, String key, Object value) {
        // Writes value with Java serialization to the path getObjectValue reads; a value that is
        // not Serializable makes writeObject throw, and that exception is caught and printed.
        if (context.getFilesDir() == null) {
            return;
        }

        String mPath = context.getFilesDir() + "/object/";
        String mFileName = key + ".dat";

        File file = null;
        try {
            file = new File(mPath);
            // mkdir creates only the object directory itself; its parent is the files directory
            // checked above.
            if (!file.exists() && !file.mkdir()) {
                throw new Exception("目录不存在，创建失败！");
            }

            String filename = mPath + mFileName;
            file = new File(filename);

            if (!file.exists() && !file.createNewFile()) {
                throw new Exception("文件不存在，创建失败！");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // If the directory step threw, file still names the directory, so opening it here throws
        // an IOException that is caught below.
        try {
            // FileOutputStream truncates an existing file, so an earlier object under the same key
            // is replaced.
            FileOutputStream fos = new FileOutputStream(file);
            ObjectOutputStream os = new ObjectOutputStream(fos);


            os.writeObject(value);
            os.flush();
            os.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

}
