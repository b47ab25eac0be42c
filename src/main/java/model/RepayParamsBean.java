/*
 * Serializable carrier for the amount as text; RepayJobsTest expects "1234.5" shown as 1,234.50.
 */
package model;

import java.io.Serializable;

public class RepayParamsBean implements Serializable {
    private final String repayAmount;

    public RepayParamsBean(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getRepayAmount() {
        return repayAmount;
    }
}
