/*
 * Shows past material orders, optionally for the one shop named in the "shopName" extra. It sets
 * up the toolbar with an up arrow and a title and gives the RecyclerView a layout manager. It then
 * shows the progress bar and hands the list, progress, empty layout and message views to
 * IdentityAndOrderHistoryTask, which runs in the lifecycle scope. The toolbar navigation click and
 * onSupportNavigateUp both finish the activity.
 */
package com.ixnenia.vendor.ui.material;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.employee.identity.IdentityAndOrderHistoryTask;

import app.ui.insets.BaseActivity;
import textinput.FinishClickListener;

import androidx.appcompat.app.ActionBar;

import kotlin.text.StringsKt;


public final class MaterialOrderHistoryActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.designkaro.biz.R.layout.activity_material_order_history);
        // May be null; it is passed to the task unchanged.
        String stringExtra = getIntent().getStringExtra("shopName");
        Toolbar toolbar = (Toolbar) findViewById(com.designkaro.biz.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar q2 = getSupportActionBar();
        if (q2 != null) {
            q2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar q7 = getSupportActionBar();
        if (q7 != null) {
            // For example, shopName "Tiles" gives "Orders · Tiles", while null or blank gives
            // "Order History".
            q7.setTitle(stringExtra != null && !StringsKt.isBlank(stringExtra) ? "Orders · ".concat(stringExtra) : "Order History");
        }
        toolbar.setNavigationOnClickListener(new FinishClickListener(10, this));
        RecyclerView recyclerView = (RecyclerView) findViewById(com.designkaro.biz.R.id.rvOrders);
        ProgressBar progressBar = (ProgressBar) findViewById(com.designkaro.biz.R.id.progressBar);
        LinearLayout linearLayout = (LinearLayout) findViewById(com.designkaro.biz.R.id.layoutEmpty);
        TextView textView = (TextView) findViewById(com.designkaro.biz.R.id.tvEmptyMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        progressBar.setVisibility(View.VISIBLE);
        // The task gets the views directly instead of looking them up, and it is cancelled if the
        // activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IdentityAndOrderHistoryTask(this, stringExtra, progressBar, linearLayout, recyclerView, textView, null));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishing returns to the previous screen; returning true marks the up navigation as
        // handled.
        finish();
        return true;
    }
}
