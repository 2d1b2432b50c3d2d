/*
 * Mutable holder for a selected index and a success flag. Both are boxed, so either may be null,
 * and toString prints both.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

public class CustomizeAccountsArgs {

    /**
     * There are no range checks here, so any value, negative or null, is kept as given.
     */
    private Integer selectedIndex;
    private Boolean wasSuccess;

    public CustomizeAccountsArgs(Integer selectedIndex, Boolean wasSuccess) {
        this.selectedIndex = selectedIndex;
        this.wasSuccess = wasSuccess;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public Boolean getWasSuccess() {
        return wasSuccess;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setWasSuccess(Boolean wasSuccess) {
        this.wasSuccess = wasSuccess;
    }

    @Override
    public String toString() {
        return "CustomizeAccountsArgs{" +
                "selectedIndex=" + selectedIndex +
                ", wasSuccess=" + wasSuccess +
                '}';
    }
}
