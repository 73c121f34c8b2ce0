package com.dravator.rmcb.work.activity

import androidx.appcompat.app.AppCompatActivity

/** A screen of the larger program that this source does not hold (route table only). */
class FastManuscriptDetailActivity : AppCompatActivity()
