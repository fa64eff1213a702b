/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): the data of one app update (apk url, version, target path, downloader). */
package cn.hotapk.fastandrutils.update_app;

public class UpdateAppBean {

    private String apkFileUrl;
    private String update;
    private String updateDefDialogTitle;
    private boolean constraint;
    private String newVersion;
    private String targetPath;
    private String targetSize;
    private String updateLog;
    private HttpManager httpManager;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    /** "yes" 表示有更新 */
    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public void setUpdateDefDialogTitle(String updateDefDialogTitle) {
        this.updateDefDialogTitle = updateDefDialogTitle;
    }

    /** 是否强制更新 */
    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    /** 新版本大小（应用未设置，始终为 null） */
    public String getTargetSize() {
        return targetSize;
    }

    /** 更新说明（应用未设置，始终为 null） */
    public String getUpdateLog() {
        return updateLog;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
