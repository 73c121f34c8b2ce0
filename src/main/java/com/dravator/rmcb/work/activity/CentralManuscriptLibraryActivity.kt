package com.dravator.rmcb.work.activity

import androidx.appcompat.app.AppCompatActivity

/** The central manuscript library of a channel; hosting ManuscriptListFragment comes with the detail page. */
class CentralManuscriptLibraryActivity : AppCompatActivity()
