/*
 * Immutable holder for a virtual account's bank name, account name and account number.
 * RepayWayPresenter builds it from the server answer, and Serializable lets it travel as an Intent
 * extra.
 */
package bean;

import java.io.Serializable;

public class VirtualAccountBean implements Serializable {
    private final String bankName;
    private final String accountName;
    private final String accountNumber;

    public VirtualAccountBean(String bankName, String accountName, String accountNumber) {
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
