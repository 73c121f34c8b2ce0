package com.dravator.basic.main.shortvideo;

import androidx.appcompat.app.AppCompatActivity;

/** A screen of the larger program that this source does not hold (route table only). */
public class ShortVideoChannelHomeActivity extends AppCompatActivity {
}
