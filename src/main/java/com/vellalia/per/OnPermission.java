package com.vellalia.per;

import java.util.List;

public interface OnPermission {

    /**
     * isAll is true when every requested permission is granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * quick is true when a permission is denied for good, so the system will not ask again.
     */
    void noPermission(List<String> denied, boolean quick);
}
