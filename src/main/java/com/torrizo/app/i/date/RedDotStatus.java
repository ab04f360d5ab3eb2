/*
 * Holds three red-dot flags, all false at start; hasAnyDot checks only the bonus and invite flags,
 * and the loan flag is read on its own through getLoanDot.
 */
package com.torrizo.app.i.date;

public class RedDotStatus {

    public boolean inviteDot = false;
    public boolean bonusDot = false;
    public boolean loanDot = false;

    public void setBonusDot(boolean bonusDot) {
        this.bonusDot = bonusDot;
    }

    public void setInviteDot(boolean inviteDot) {
        this.inviteDot = inviteDot;
    }

    public boolean hasAnyDot() {
        return (this.bonusDot) || (this.inviteDot);
    }

    public boolean getLoanDot() {
        return this.loanDot;
    }

    public void setLoanDot(boolean loanDot) {
        this.loanDot = loanDot;
    }

}
