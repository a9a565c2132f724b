package com.privenix.core.base;

import java.util.List;

/**
 * 运行时权限申请结果，见 {@link BaseActivity#requestRunTimePermission}。
 */
public interface PermissionListener {

    /** 全部权限已授予。 */
    void onGranted();

    /** 部分被拒绝时，已授予的权限（随后调用 onDenied）。 */
    void onGranted(List<String> grantedPermission);

    /** 被拒绝的权限。 */
    void onDenied(List<String> deniedPermission);
}
