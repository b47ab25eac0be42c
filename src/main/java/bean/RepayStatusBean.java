/*
 * Immutable holder for an order's repayment status and failure reason; Serializable lets it go
 * into an Intent.
 */
package bean;

import java.io.Serializable;

public class RepayStatusBean implements Serializable {
    private final String status;
    private final String reason;

    public RepayStatusBean(String status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
