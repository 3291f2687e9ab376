/*
 * Keeps account and device details in an MMKV key-value store with the ID "account_data_meter".
 * Setters write the keys that the matching getters read. The "showMember" title, content and
 * button fields are only read here and never written. The app-entry counter comes from a separate
 * "as_app" store that this class never writes. Getters treat a missing key in different ways: some
 * return "", some return null, and booleans return false. clearAllData wipes this store first and
 * then calls JniLib to clear its state.
 */
package unnamed;

import com.ralbenex.accountservices.JniLib;
import com.ralbenex.accountservices.datastore.IAccountDataMeter;
import com.tencent.mmkv.MMKV;

public final class AccountDataMeterImpl implements IAccountDataMeter {
    /**
     * This one store is opened in the constructor and shared by every getter and setter except
     * getEnterAppCount.
     */
    public final MMKV store;

    public AccountDataMeterImpl() {
        MMKV mMKVWithID = MMKV.mmkvWithID("account_data_meter");
        this.store = mMKVWithID;
    }

    @Override
    public void clearAllData() {
        // This empties only the "account_data_meter" store, so the "as_app" entry count survives a
        // clear.
        this.store.clearAll();
        JniLib.INSTANCE.clear();
    }

    @Override
    public String getAndroidID() {
        String strDecodeString = this.store.decodeString("androidID");
        // A key that was never saved maps to "", so callers always get a non-null string here.
        return strDecodeString == null ? "" : strDecodeString;
    }

    @Override
    public String getDeviceModel() {
        String strDecodeString = this.store.decodeString("deviceModel");
        return strDecodeString == null ? "" : strDecodeString;
    }

    @Override
    public int getEnterAppCount() {
        // This opens the "as_app" store on each call, and MMKV's decodeInt returns 0 when
        // "enterCount" was never written.
        return MMKV.mmkvWithID("as_app").decodeInt("enterCount");
    }

    @Override
    public boolean getIfThirdAccount() {
        // The explicit default makes an account that was never flagged read as not third-party.
        return this.store.decodeBool("thirdLogin", false);
    }

    @Override
    public String getMacAddress() {
        String strDecodeString = this.store.decodeString("mac");
        return strDecodeString == null ? "" : strDecodeString;
    }

    @Override
    public Boolean getMemPer() {
        // This has no explicit default, so MMKV returns false for a missing key and the result is
        // boxed.
        return Boolean.valueOf(this.store.decodeBool("perMem"));
    }

    @Override
    public String getOaid() {
        // Unlike getAndroidID, the default is null, so a missing OAID comes back as null rather
        // than "".
        return this.store.decodeString("oaid", null);
    }

    @Override
    public String getOpenID() {
        return this.store.decodeString("openID", null);
    }

    @Override
    public String getShowMemberBtnText() {
        // The text and its "_res" variant live under separate keys, and nothing in this class
        // stores either of them.
        return this.store.decodeString("showMemBtnText");
    }

    @Override
    public String getShowMemberBtnTextResName() {
        return this.store.decodeString("showMemBtnText_res");
    }

    @Override
    public String getShowMemberContent() {
        return this.store.decodeString("showMemberContent");
    }

    @Override
    public String getShowMemberContentResName() {
        return this.store.decodeString("showMemberContent_res");
    }

    @Override
    public String getShowMemberTitle() {
        return this.store.decodeString("showMemberTitle");
    }

    @Override
    public String getShowMemberTitleResName() {
        return this.store.decodeString("showMemberTitle_res");
    }

    @Override
    public String getThirdAccountAuthName() {
        return this.store.decodeString("thirdLoginAuthName", null);
    }

    @Override
    public String getToken() {
        // If no token was set, MMKV's decodeString returns null here.
        return this.store.decodeString("token");
    }

    @Override
    public String getUnionID() {
        return this.store.decodeString("unionID", null);
    }

    @Override
    public String getUserAvatar() {
        return this.store.decodeString("userAvatar");
    }

    @Override
    public String getUserNO() {
        return this.store.decodeString("userNO");
    }

    @Override
    public String getUserName() {
        return this.store.decodeString("userName");
    }

    @Override
    public void saveAndroidID(String aid) {
        this.store.encode("androidID", aid);
    }

    @Override
    public void saveDeviceModel(String dm) {
        this.store.encode("deviceModel", dm);
    }

    @Override
    public void saveMacAddress(String mac) {
        this.store.encode("mac", mac);
    }

    @Override
    public void saveOaid(String oaid) {
        this.store.encode("oaid", oaid);
    }

    @Override
    public void setIfThirdAccount(boolean isThird) {
        // This is stored as a boolean under "thirdLogin", which getIfThirdAccount reads back with
        // a default of false.
        this.store.encode("thirdLogin", isThird);
    }

    @Override
    public void setOpenID(String openId) {
        this.store.encode("openID", openId);
    }

    @Override
    public void setThirdAccountAuthName(String name) {
        this.store.encode("thirdLoginAuthName", name);
    }

    @Override
    public void setToken(String token) {
        this.store.encode("token", token);
    }

    @Override
    public void setUnionID(String unionId) {
        this.store.encode("unionID", unionId);
    }

    @Override
    public void setUserAvatar(String avatar) {
        this.store.encode("userAvatar", avatar);
    }

    @Override
    public void setUserNO(String usersNo) {
        this.store.encode("userNO", usersNo);
    }

    @Override
    public void setUserName(String userName) {
        this.store.encode("userName", userName);
    }
}
