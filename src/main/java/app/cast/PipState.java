/*
 * Immutable pair of an availability flag and a request lambda, compared and hashed by both fields.
 */
package app.cast;

import app.ui2.MultiLambda;

public final class PipState {
    public final boolean isAvailable;
    public final MultiLambda requestPip;

    public PipState(boolean isAvailable, MultiLambda requestPip) {
        this.isAvailable = isAvailable;
        this.requestPip = requestPip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PipState) {
                PipState pipState = (PipState) obj;
                // The same reference is equal at once; another PipState must match on the flag and
                // on the lambda.
                if (this.isAvailable != pipState.isAvailable || !this.requestPip.equals(pipState.requestPip)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag's hash times 31 goes through combineHash with a false argument, then the
        // lambda's hash is added, so requestPip must not be null here.
        return this.requestPip.hashCode() + common.HashHelper.combineHash(Boolean.hashCode(this.isAvailable) * 31, 31, false);
    }

    @Override
    public final String toString() {
        return "PipManager(isAvailable=" + this.isAvailable + ", isActive=false, requestPip=" + this.requestPip + ")";
    }
}
