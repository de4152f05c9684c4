/*
 * Stores and reads the app's persisted settings and cached data as single key/value entries in the
 * application's default SharedPreferences. A lazily created singleton holds the preferences
 * handle. Each public getter and save method maps to one private key constant and goes through a
 * small set of synchronized typed helpers, which read with a default or write with a synchronous
 * commit. Save methods catch any exception and only print its stack trace, so a failed write
 * leaves the old value in place. onDestroy drops both the handle and the singleton, and callers
 * must then fetch a new instance through getInstance.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.selvenor.base.BaseApplication;

/**
 * SP工具类
 */
public class PrefShare {

    /**
     * Every stored key carries the "_an" suffix. A key passed to remove from outside this class
     * must include that suffix to match an entry written here.
     */
    private static final String AdSwitch = "AdSwitch_an";
    private static final String afData = "AfData_an";
    private static final String AllData = "AllData_an";
    private static final String AppOpenAdLoadTime = "AppOpenAdLoadTime_an";
    private static final String Campaign = "Campaign_an";
    private static final String ChangeMark = "ChangeMark_an";
    private static final String ComentPop = "ComentPop_an";
    private static final String deviceId = "deviceId_an";
    private static final String Email = "Email_an";
    private static final String FeeContent = "FeeContent_an";
    private static final String First = "First_an";
    private static final String HomeData = "HomeData_an";
    private static final String HomeDataCacheTime = "HomeDataCacheTime_an";
    private static final String InItStartNum = "InItStartNum_an";
    private static final String InitInfo = "InitInfo_an";
    private static final String PrivateProtocol = "PrivateProtocol_an";
    private static final String SampleData = "SampleData_an";
    private static final String ServiceProtocol = "ServiceProtocol_an";
    private static final String StartNum = "StartNum_an";
    private static final String TempBackInfo = "TempBackInfo_an";
    private static final String TempTime = "TempTime_an";
    private static final String todayTime = "todayTime_an";
    private static final String UserId = "UserId_an";
    private static final String UserInfo = "UserInfo_an";
    private static final String UserTemplate = "UserTemplate_an";
    private static final String VipContent = "VipContent_an";
    private static final String VipContent1 = "VipContent1_an";
    private static final String VipMark = "VipMark_an";
    private static final String YouMayAlsoLike = "YouMayAlsoLike_an";

    /**
     * Set once in the constructor and cleared by onDestroy; every helper uses it without a null
     * check.
     */
    private SharedPreferences preferences;
    /**
     * Shared by all callers until onDestroy clears it. The next getInstance call then builds a new
     * instance bound to the same default preferences file.
     */
    private static PrefShare prefShare;
    private Context context;

    /**
     * Takes the context from BaseApplication rather than from a caller, so the preferences file is
     * the same whichever component first calls getInstance.
     */
    private PrefShare() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    //清空用户相关信息
    public static void clearUser(){
        // Removes only these four entries. Afterwards getVipMark and getFirst return an empty
        // string and getTodayTime and getStartNum return 0, while entries such as user id, email
        // and user info stay stored. Each line goes through getInstance, so this also works before
        // any instance exists.
        PrefShare.getInstance().remove(VipMark);
        PrefShare.getInstance().remove(todayTime);
        PrefShare.getInstance().remove(First);
        PrefShare.getInstance().remove(StartNum);
    }

    /**
     * 单例方式初始化
     */
    public static synchronized PrefShare getInstance() {
        // The first call creates the instance; later calls return the same object until onDestroy
        // resets the static field.
        if (prefShare == null) {
            synchronized (PrefShare.class) {
                if (prefShare == null) {
                    prefShare = new PrefShare();
                }
            }
        }
        return prefShare;
    }

    /**
     * Doubles are kept as strings (see saveDouble). A stored "1.5" yields 1.5, and an absent key
     * reads back as "" and yields 0. A non-numeric string makes Double.valueOf throw
     * NumberFormatException to the caller.
     */
    private synchronized double getDouble(String key) {
        String valueStr = getString(key);
        if (valueStr != null && !valueStr.isEmpty()) {
            return Double.valueOf(valueStr);
        } else {
            return 0;
        }
    }

    /**
     * An absent key reads as 0. A key that holds a value of another type makes SharedPreferences
     * throw ClassCastException instead.
     */
    private synchronized int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Returns a boxed Long, or 0 when the key is absent; getTodayTime unboxes it into a primitive.
     */
    private synchronized Long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * An absent key comes back as "" rather than null, so callers can test the result with
     * isEmpty.
     */
    private synchronized String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Writing the text form lets getDouble parse it back, for example 2.25 is stored as "2.25".
     */
    private synchronized boolean saveDouble(String key, double value) {
        return saveString(key, String.valueOf(value));
    }

    /**
     * commit writes to disk synchronously on the calling thread and returns whether the write
     * succeeded; the public save methods discard that result.
     */
    private synchronized boolean saveInt(String key, int value) {
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private synchronized boolean saveLong(String key, long value) {
        Editor editor = preferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Passing null to putString removes the key, so a later getString returns "".
     */
    private synchronized boolean saveString(String key, String value) {
        Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public String getAdSwitch() {
        return getString(AdSwitch);
    }

    public String getAfData() {
        return getString(afData);
    }

    public String getAllData() {
        return getString(AllData);
    }

    /**
     * Returns 0 when no load time has been saved.
     */
    public Long getAppOpenAdLoadTime() {
        return getLong(AppOpenAdLoadTime);
    }
    public String getCampaign() {
        return getString(Campaign);
    }

    public String getChangeMark() {
        return getString(ChangeMark);
    }

    public String getComentPop() {
        return getString(ComentPop);
    }

    public String getDevId() {
        return getString(deviceId);
    }

    public String getEmail() {
        return getString(Email);
    }

    public String getFeeContent() {
        return getString(FeeContent);
    }

    public String getFirst() {
        return getString(First);
    }

    public String getHomeData() {
        return getString(HomeData);
    }

    public Long getHomeDataCacheTime() {
        return getLong(HomeDataCacheTime);
    }

    /**
     * Backed by a key separate from StartNum, and unlike StartNum it is not cleared by clearUser.
     */
    public int getInItStartNum() {
        return getInt(InItStartNum);
    }

    public String getInitInfo() {
        return getString(InitInfo);
    }


    public String getPrivateProtocol() {
        return getString(PrivateProtocol);
    }

    public String getSampleData() {
        return getString(SampleData);
    }

    public String getServiceProtocol() {
        return getString(ServiceProtocol);
    }

    public int getStartNum() {
        return getInt(StartNum);
    }

    public String getTempBackInfo() {
        return getString(TempBackInfo);
    }

    public String getTempTime() {
        return getString(TempTime);
    }

    public long getTodayTime() {
        return getLong(todayTime);
    }

    public String getUserId() {
        return getString(UserId);
    }

    public String getUserInfo() {
        return getString(UserInfo);
    }

    public String getUserTemplate() {
        return getString(UserTemplate);
    }

    public String getVipContent() {
        return getString(VipContent);
    }

    public String getVipContent1() {
        return getString(VipContent1);
    }

    public String getVipMark() {
        return getString(VipMark);
    }

    public String getYouMayAlsoLike() {
        return getString(YouMayAlsoLike);
    }

    /**
     * Once this runs, getters on this object fail with NullPointerException, and its save methods
     * catch that error and store nothing. Callers must obtain a fresh instance from getInstance.
     */
    public void onDestroy() {
        preferences = null;
        prefShare = null;
    }

    /**
     * Commits synchronously; removing an absent key changes nothing, and other entries are left
     * untouched.
     */
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * Any exception, including one from a handle cleared by onDestroy, is printed and dropped, so
     * callers get no sign that the write failed.
     */
    public void saveAdSwitch(String adSwitch) {
        try {
            saveString(AdSwitch, adSwitch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAfData(String afData) {
        try {
            // Qualified with the class name because the parameter afData shadows the key constant
            // of the same name.
            saveString(PrefShare.afData, afData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllData(String allData) {
        try {
            saveString(AllData, allData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAppOpenAdLoadTime(Long appOpenAdLoadTime) {
        try
        {
            // A null argument throws NullPointerException when it is unboxed here. The catch block
            // prints it, and any previously stored time stays unchanged.
            saveLong(AppOpenAdLoadTime, appOpenAdLoadTime);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void saveCampaign(String campaign) {
        try {
            saveString(Campaign, campaign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveChangeMark(String changeMark) {
        try {
            saveString(ChangeMark, changeMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveComentPop(String comentPop) {
        try {
            saveString(ComentPop, comentPop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveDevId(String devId) {
        try {
            saveString(deviceId, devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveEmail(String email) {
        try {
            saveString(Email, email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveFeeContent(String feeContent) {
        try {
            saveString(FeeContent, feeContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveFirst(String first) {
        try {
            saveString(First, first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHomeData(String homeData) {
        try {
            saveString(HomeData, homeData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHomeDataCacheTime(Long homeDataCacheTime) {
        try {
            // A null argument is handled as in saveAppOpenAdLoadTime: unboxing throws, the catch
            // prints it, and the old cache time remains.
            saveLong(HomeDataCacheTime, homeDataCacheTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveInItStartNum(int inItStartNum) {
        try {
            // Stored as an int, so it can only be read back through getInItStartNum; reading the
            // key as a string would throw ClassCastException.
            saveInt(InItStartNum, inItStartNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveInitInfo(String initInfo) {
        try {
            saveString(InitInfo, initInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePrivateProtocol(String privateProtocol) {
        try {
            saveString(PrivateProtocol, privateProtocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSampleData(String sampleData) {
        try {
            saveString(SampleData, sampleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveServiceProtocol(String serviceProtocol) {
        try {
            saveString(ServiceProtocol, serviceProtocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveStartNum(int num) {
        try {
            // StartNum is one of the keys clearUser removes, so after clearUser the count reads as
            // 0 until this writes it again.
            saveInt(StartNum, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTempBackInfo(String tempBackInfo) {
        try {
            saveString(TempBackInfo, tempBackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTempTime(String tempTime) {
        try {
            saveString(TempTime, tempTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTodayTime(long todayTime) {
        try {
            // Qualified for the same shadowing reason as saveAfData: the long parameter todayTime
            // hides the key constant.
            saveLong(PrefShare.todayTime, todayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveUserId(String userId) {
        try {
            saveString(UserId, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveUserInfo(String userInfo) {
        try {
            saveString(UserInfo, userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveUserTemplate(String userTemplate) {
        try {
            saveString(UserTemplate, userTemplate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveVipContent(String vipContent) {
        try {
            saveString(VipContent, vipContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveVipContent1(String vipContent1) {
        try {
            saveString(VipContent1, vipContent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveVipMark(String vipMark) {
        try {
            // VipMark is among the entries clearUser removes, so this value does not survive that
            // call.
            saveString(VipMark, vipMark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveYouMayAlsoLike(String youMayAlsoLike) {
        try {
            // Passing null removes the entry through saveString, so getYouMayAlsoLike then returns
            // "".
            saveString(YouMayAlsoLike, youMayAlsoLike);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
