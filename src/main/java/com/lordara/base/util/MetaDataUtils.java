package com.lordara.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads typed values from the app's manifest meta-data.
 */
public class MetaDataUtils
{
    private static final int table[] = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


    /**
     * 获取求余表
     * @return table
     */
    public static int[] getTable(){return table;}
    /**
     * 解析String类型的密文
     * @param table 除数表
     * @param data  密文
     * @return 解析后的字符串；除数表缺项或为0（占位表）时为空串
     */
    public static String decode(int[] table,int[] data){
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<data.length;i++){
            if (i>=table.length||table[i]==0) return "";
            int j=table[i];
            int k=data[i];
            sb.append((char)(k/j));
        }
        return sb.toString();
    }

    private MetaDataUtils()
    {
    }

    /**
     * 读取Application中的Meta数据
     *
     * @param context 上下文
     * @param key     键名
     * @return Meta数据值，未找到则返回Null
     */
    private static Object readMetaData(Context context, String key)
    {
        synchronized (context)
        {
            try
            {
                PackageManager manager = context.getPackageManager();
                String pkgName = context.getPackageName();
                PackageInfo packageInfo = manager.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.metaData != null)
                {
                    return applicationInfo.metaData.get(key);
                }
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 获取布尔型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static Boolean getBooleanMetaData(Context context, String key, Boolean defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取整型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static Integer getIntegerMetaData(Context context, String key, Integer defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取长整型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static Long getLongMetaData(Context context, String key, Long defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取单精度浮点型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static Float getFloatMetaData(Context context, String key, Float defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取双精度浮点型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static Double getDoubleMetaData(Context context, String key, Double defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取字符串型Meta数据
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @return Meta数据值，未找到则返回默认值
     */
    public static String getStringMetaData(Context context, String key, String defaultValue)
    {
        return getMetaDataOrDefault(context, key, defaultValue);
    }

    /**
     * 获取Meta数据，若未找到，则返回默认值
     *
     * @param context      上下文
     * @param key          键名
     * @param defaultValue 默认值
     * @param <T>          Meta数据类型
     * @return Meta数据值，未找到则返回默认值
     */
    @SuppressWarnings("unchecked")
    private static <T> T getMetaDataOrDefault(Context context, String key, T defaultValue)
    {
        // A null default throws, because its class is needed for the type check below.
        synchronized (context)
        {
            if (defaultValue == null)
            {
                throw new NullPointerException("default value cannot be null!");
            }

            Object object = readMetaData(context, key);
            // A stored value is returned only if its class matches the default's exactly. For
            // example, a numeric manifest value read as Integer never satisfies a String default,
            // and the default is returned instead.
            if (object != null && object.getClass().getName().equals(defaultValue.getClass().getName()))
            {
                return (T) object;
            } else
            {
                return defaultValue;
            }
        }
    }
}
