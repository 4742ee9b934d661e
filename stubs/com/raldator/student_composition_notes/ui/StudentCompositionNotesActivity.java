package com.raldator.student_composition_notes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Stand-in for the maker's student composition notes screen, which is not served: a plain screen
 * that names itself, built on a framework layout.
 */
public class StudentCompositionNotesActivity extends BFYBaseActivity {

    public static void startActivity(Context context, String appId) {
        context.startActivity(new Intent(context, StudentCompositionNotesActivity.class).putExtra("appId", appId));
    }

    @Override
    public int getBaseLayout() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(android.R.id.text1)).setText("学生作文笔记");
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }
}
