package com.dravator.basic.rft.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the larger program that this source does not hold (route table only). */
public class RftVodDetailHaveCommentActivity extends AppCompatActivity {
}
