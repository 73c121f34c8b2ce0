package com.dravator.rmcb.work.activity.operation

import androidx.appcompat.app.AppCompatActivity

/** A screen of the larger program that this source does not hold. */
class FinalReviewActivity : AppCompatActivity()
