package com.seltevan.planner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManager
import app.billing.BillingManager
import app.billing.SetupCallback
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.haibin.calendarview.CalendarView
import com.seltevan.planner.adapter.TodoItemAdapter
import com.seltevan.planner.databinding.ActivityMainBinding
import com.seltevan.planner.greendao.GreenDaoManager
import com.seltevan.planner.greendao.PlanRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.StringResolver

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    var lastPosition = 0
    var planAdater: TodoItemAdapter? = null
    /**
     * Selectors read by filterPlanData. The spinner passes its position straight through, so its
     * entries must follow this order for positions 0 to 3 to pick the matching query; calendar
     * taps pass QUERY_BY_DATE.
     */
    val QUERY_ALL = 0
    val QUERY_STARRED = 1
    val QUERY_UNSTARRED = 2
    val QUERY_HAS_COMPLETED = 3
    val QUERY_BY_DATE = 4



    /**
     * This one list object is given to the adapter, and every update clears and refills it in
     * place instead of assigning a new list.
     */
    var itemDatas = ArrayList<PlanRecord>()


    /**
     * Picks a GreenDaoManager query by selector and replaces the shown list with its result. For
     * QUERY_BY_DATE the key is whatever text tvCalendarDay currently holds.
     */
    fun filterPlanData(position: Int){
        val datas: List<PlanRecord>? = when(position) {
            QUERY_ALL -> GreenDaoManager.getInstance().getAllRecord()
            QUERY_STARRED -> GreenDaoManager.getInstance().getStarredRecord()
            QUERY_UNSTARRED -> GreenDaoManager.getInstance().getUnstarredRecord()
            QUERY_HAS_COMPLETED -> GreenDaoManager.getInstance().getCompletedRecord()
            QUERY_BY_DATE -> {
                GreenDaoManager.getInstance().getRecordByDate(binding.tvCalendarDay.text.toString())
            }
            else ->{
                null
            }
        }
        // A null result, an empty result and an unknown selector all end the same way, with an
        // empty list on screen.
        if (datas != null && datas.size > 0) {
            itemDatas.clear()
            itemDatas.addAll(datas)
            planAdater?.notifyDataSetChanged()
        } else {
            itemDatas.clear()
            planAdater?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the SDK from a resolved resource string, selects MAX mediation and starts
     * initialisation. The user identifier and AdManager are set only inside the completion
     * callback, so they wait until initialisation has finished.
     */
    fun initApplovin(){
        val applovinId = getString(R.string.max_app_id)
        val resid = StringResolver.resolve(this, applovinId)
        Log.d("lucky", "applovinId : $resid")
        val applovinSdk = AppLovinSdk.getInstance(resid, AppLovinSdkSettings(this), this)

        applovinSdk.mediationProvider = AppLovinMediationProvider.MAX

        applovinSdk.initializeSdk { configuration ->
            Log.d("luck", "init max success")
            val uniqueUserId = getString(R.string.mine_id)
            applovinSdk.userIdentifier = StringResolver.resolve(this, uniqueUserId)
            val me = getString(R.string.me)
            // The ad manager is created only once
            if (AdManager.instance == null) {
                AdManager.instance = AdManager(me, applovinSdk, this)
            }
        }
    }


    /**
     * Connects the BillingManager singleton. Success, disconnect and failure are only logged, so
     * nothing here depends on the billing outcome.
     */
    fun initBill() {
        BillingManager.Holder.instance.connect(this, object : SetupCallback {
            override fun onSuccess() {
                Log.d("lucky", "onBillingServiceConnectedSuccess")
            }

            override fun onDisconnected() {
                Log.d("lucky", "onBillingServiceDisconnected")
            }

            override fun onFailure() {
                Log.d("lucky", "onBillingServiceConnectedFail")
            }
        })
    }

    
        fun initView() {
            /*
            * typeSpinner
            * */
            binding.typeSpinner.setSelection(0)
            binding.typeSpinner.setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Log.d("lucky", "typeSpinner position : $position")
                    filterPlanData(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })

            /*
            * recyclerView
            * */
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            // Rows fade from 0.1 to full opacity over 400 ms. With a delay of 0.1 each row starts
            // 0.1 × 400 = 40 ms after the one before it, so the third row starts at 80 ms.
            var set = AnimationSet(true)
            val animation: Animation = AlphaAnimation(0.1f, 1.0f)
            animation.interpolator = DecelerateInterpolator()
            animation.duration = 400
            set.addAnimation(animation)
            set.duration = 400
            var controller = LayoutAnimationController(set)
            controller.order = LayoutAnimationController.ORDER_NORMAL
            controller.delay = 0.1f

            binding.recyclerView.layoutAnimation = controller
            // Row clicks open the editor for the record at that adapter position.
            planAdater = TodoItemAdapter(this, itemDatas, object : (Int) -> Unit {
                override fun invoke(position: Int) {
                    Log.d("lucky", "click $position")

                    // The position indexes itemDatas directly, which holds only while the adapter
                    // shows this same list in this order.
                    val history: PlanRecord = itemDatas?.get(position) as PlanRecord
                    val intent = Intent(this@MainActivity, TodoDetailActivity::class.java)
                    intent.putExtra(TodoDetailActivity.OPEN_INTENT_MODE, TodoDetailActivity.MODE_EDIT)
                    intent.putExtra(TodoDetailActivity.OPEN_INTENT_HISTORY, history)

                    // Create and edit both use request code 1, so onActivityResult handles them
                    // the same way.
                    startActivityForResult(intent, 1)
                }
            })
            binding.recyclerView.adapter = planAdater

            /*
            * addPlan button
            * */
            binding.addPlan.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@MainActivity, TodoDetailActivity::class.java)
                    intent.putExtra(TodoDetailActivity.OPEN_INTENT_MODE, TodoDetailActivity.MODE_CREATE)
                    startActivityForResult(intent, 1)
                }
            })

            // The shop is started without waiting for a result, so coming back from it does not
            // reload the plans.
            binding.icShopping.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@MainActivity, ShoppingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            })
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // A cancelled result or any other request code leaves the list untouched.
            if (1 == requestCode && Activity.RESULT_OK == resultCode) {
                Log.d("lucky", "onActivityResult RESULT_OK")
                // After 500 ms every record is reloaded, whatever the spinner or calendar
                // currently filters.
                Handler(Looper.getMainLooper()).postDelayed(Runnable() { updatePlanData() }, 500)
            }
        }

        /**
         * binding has to exist before initView, and initView has to create planAdater before
         * updatePlanData, or its notify call through ?. would be skipped.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding.root)
            initView()
            updatePlanData()
            initApplovin()
            initBill()
        }

        /**
         * Loads all records on the IO dispatcher, then sets the date label and registers the
         * calendar listeners on the main thread.
         */
        fun updatePlanData() {
            CoroutineScope(Dispatchers.IO).launch {
                val datas: List<PlanRecord>? = GreenDaoManager.getInstance().getAllRecord()
                // A null result keeps the current list, unlike filterPlanData, which clears it.
                if (datas != null) {
                    // The adapter's list changes only on the main thread
                    withContext(Dispatchers.Main) {
                        itemDatas.clear()
                        itemDatas.addAll(datas)
                        planAdater?.notifyDataSetChanged()
                    }
                }
            }


            // This label is the key that filterPlanData passes to getRecordByDate for
            // QUERY_BY_DATE, so it takes the Y-M-D form that a day tap and the editor use.
            binding.tvCalendarDay.setText("${binding.calendarView.curYear}-${binding.calendarView.curMonth}-${binding.calendarView.curDay}");

            binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            
                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    // Only user taps filter by date. Selections that the view makes itself leave
                    // the label and the list unchanged.
                    if (isClick) {
                        binding.tvCalendarDay.setText("${calendar?.year}-${calendar?.month}-${calendar?.day}")
                        filterPlanData(QUERY_BY_DATE)
                    }
                }

                override fun onCalendarOutOfRange() {
                }
            })


            // Month changes need no handling
            binding.calendarView.setOnMonthChangeListener { _, _ -> }
        }
}
