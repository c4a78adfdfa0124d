/*
 * Holds the suspended state of TeamManagementActivity.resolveDesignation between resumptions.
 */
package app.employee.identity;

import com.ixnenia.vendor.ui.tools.TeamManagementActivity;

public final class TeamManagementContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TeamManagementActivity activity;

    public TeamManagementContinuation(TeamManagementActivity teamManagementActivity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = teamManagementActivity;
    }

    @Override
    public final Object k(Object object) {
        this.result = object;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // k keeps the resumed value in result and re-enters resolveDesignation with this same
        // object, so the state in result and label carries over into the next step.
        return TeamManagementActivity.resolveDesignation(this.activity, this);
    }
}
