/*
 * String constants for the two account roles, Professional and Vendor, kept in a class whose only
 * instance is INSTANCE.
 */
package com.ixnenia.vendor.data.models;

public final class AccountRole {

    public static final AccountRole INSTANCE = new AccountRole();
    private AccountRole() {}

    public static final String PROFESSIONAL = "Professional";
    public static final String VENDOR = "Vendor";

}
