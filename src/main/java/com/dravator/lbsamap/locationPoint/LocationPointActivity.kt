/*
 * Shows the address the location manager reports and returns it on confirm. The button stays
 * disabled until the first address arrives; confirming then wraps the address in a
 * LocationPointEntity, sets RESULT_OK and finishes.
 */
package com.dravator.lbsamap.locationPoint

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravator.basic.main.R
import net.dravator.amap.AMapLocationManager

/**
 * The location-point screen: the point is the current location (the map's centre), shown with its address;
 * confirming returns it under "BUNDLE_RESULT_KEY".
 */
class LocationPointActivity : AppCompatActivity() {
    private var addressName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_point)
        val addressText = findViewById<TextView>(R.id.tv_location_address)
        val confirm = findViewById<Button>(R.id.btn_location_confirm)
        // Disabled so the result is never sent before an address has been reported.
        confirm.isEnabled = false
        // Each callback stores and shows the address it brings and replaces any earlier one, so
        // the result carries the latest address.
        AMapLocationManager.getInstance(this).requestAddress { info ->
            addressName = info.address
            addressText.text = info.address
            confirm.isEnabled = true
        }
        confirm.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("BUNDLE_RESULT_KEY", LocationPointEntity(addressName)))
            finish()
        }
    }
}
