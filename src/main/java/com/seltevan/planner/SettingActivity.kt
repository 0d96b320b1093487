/*
 * Shows the settings screen and connects its rows to other apps. The back arrow closes the screen.
 * The contact row opens a mailto draft whose subject carries the same version string as the
 * version label. The rate row opens this package's store listing. The policy row opens a URL from
 * string resources. Every launch goes through startActivity with an implicit intent. The email and
 * browser helpers catch a launch failure. The store helper falls back from a market: link to an
 * https link.
 */
package com.seltevan.planner

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.seltevan.planner.R
import com.seltevan.planner.databinding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.rlContact.setOnClickListener {
            val emailAddress = getString(R.string.contact_email)
            // The subject is the app name followed by the literal "_FeedBack_1.0.9", so for an app
            // name X the subject reads "X_FeedBack_1.0.9".
            val subject = "${getString(R.string.app_name)}_FeedBack_1.0.9"
            val emailBody = ""
            sendEmail(this, emailAddress, subject, emailBody)
        }

        binding.rlRate.setOnClickListener {
            reviewAppViaGooglePlay(this, packageName)
        }

        binding.rlPolicy.setOnClickListener {
            openUrlViaBrowser(this, getString(R.string.policy_agreement_url))
        }
        // The version label is a literal and must be kept in step with the suffix in the contact
        // subject above.
        binding.tvVersion.text = "1.0.9"
    }

    /**
     * 使用浏览器打开url
     */
    fun openUrlViaBrowser(activity: Activity?, url: String?) {
        // Does nothing when activity is null or url is null or empty, since TextUtils.isEmpty
        // treats null as empty.
        if (activity != null && !TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tries the market: scheme first, which the Play Store app handles. If no app claims it, the
     * ActivityNotFoundException switches to the https store page, which a browser can open.
     */
    fun reviewAppViaGooglePlay(activity: Activity, pkgName: String) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$pkgName")
                )
            )
        } catch (ex: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
                )
            )
        }
    }

    /**
     * 发送邮件
     */
    fun sendEmail(
        activity: Activity?,
        targetAddress: String,
        subject: String?,
        emailText: String?
    ) {
        // Requires a non-null activity and a non-empty address; subject and body may be null and
        // are put into the extras as they are.
        if (activity != null && !TextUtils.isEmpty(targetAddress)) {
            // ACTION_SENDTO with a mailto: URI limits the handlers to apps that send email.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$targetAddress")
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, emailText)

            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // When no email app accepts the intent, the exception is logged and the user sees
                // a short toast.
                Toast.makeText(activity, "Email not available", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
