/*
 * Runs a rock-paper-scissors pick that starts with a button tap and ends when the phone is shaken.
 * Tapping the start button sets running, disables the button, shows an animated image and starts a
 * vibration thread. initView registers an accelerometer listener. While running is set,
 * onSensorChanged waits for one axis to go above 10, then clears running, re-enables the button
 * and shows one of three hand images at random. running is the only state that the click handler,
 * the sensor callback, the worker thread and onDestroy share.
 */
package jzfd.uwenitbi.tzmue.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import jzfd.uwenitbi.tzmue.ad.AdActivity
import uyn.ndoxew.grlwyh.R
import java.util.Random
import kotlin.math.abs

class CaiquanActivity : AdActivity(), SensorEventListener {

    private lateinit var sensorManager: SensorManager
    @Volatile
    private var running = false // 标志位，表示游戏是否进行中

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(300)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_caiquan
    }

    override fun initView() {

        findCachedView(R.id.topBar)!!.let { it as QMUITopBarLayout }.apply {
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            setTitle("猜拳决定")
        }

        findCachedView(R.id.startButton)!!.let { it as QMUIAlphaImageButton }.apply {
            setOnClickListener {
                if (!running) { // 若游戏未进行，则进行猜拳
                    running = true
                    // Only onSensorChanged enables the button again, so it stays inert until a
                    // shake ends the round.
                    isEnabled = false // 设置为不可点击状态
                    setBackgroundResource(R.mipmap.ic_stop_caiquan) // 设置停止图标
                    // The animated caiquan image stays in resultImage until a shake replaces it
                    // with the result.
                    Glide.with(mActivity).load(R.drawable.caiquan)
                        .into(findCachedView(R.id.resultImage)!!.let { it as ImageView })

                    // Vibrates for 300 ms every 600 ms until onSensorChanged or onDestroy clears
                    // running; each vibration is posted through the button to the UI thread.
                    Thread {
                        while (running) {

                            findCachedView(R.id.startButton)!!.let { it as QMUIAlphaImageButton }.post {
                                vibrate()
                            }
                            Thread.sleep(600)

                        }
                    }.start()
                }
            }
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // 获取加速度传感器
        val accelerometerSensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // 注册传感器监听器
        sensorManager.registerListener(
            this,
            accelerometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )

        showAds(
            findCachedView(R.id.adContainer)!!.let { it as FrameLayout },
            findCachedView(R.id.bannerContainer)!!.let { it as FrameLayout }
        )
    }

    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Looks up each id once and returns the stored view afterwards. getOrPut looks the id up again
     * when the stored value is null. Callers apply !!, so an id that is absent from the layout
     * throws.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        val values = event.values
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // 监测晃动事件
            if (running) { // 若游戏进行中
                // A shake is any single axis above 10 m/s². Gravity alone gives about 9.8, so a
                // phone lying still, at roughly (0, 0, 9.8), does not trigger.
                if (abs(values[0]) > 10 || abs(values[1]) > 10 || abs(values[2]) > 10) {
                    // Clearing running first makes later readings from the same shake skip this
                    // block, so each round draws one result. It also ends the vibration loop after
                    // its current sleep.
                    running = false // 设置标志位为停止状态
                    findCachedView(R.id.startButton)!!.let { it as QMUIAlphaImageButton }.apply {
                        isEnabled = true // 设置为可点击状态
                        setBackgroundResource(R.mipmap.ic_start_shaizi) // 设置开始图标
                    }

                    // nextInt(3) picks index 0, 1 or 2 with equal chance. For example, 2 shows
                    // R.mipmap.quantou.
                    val resids = arrayOf(
                        R.mipmap.jiandao,
                        R.mipmap.bu,
                        R.mipmap.quantou
                    )

                    Glide.with(mActivity).load(
                        resids[Random().nextInt(resids.size)]
                    ).into(findCachedView(R.id.resultImage)!!.let { it as ImageView })

                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; only the reading values decide a shake.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // The listener was registered in initView; unregistering here stops callbacks after the
        // screen is gone, and clearing running ends a vibration loop that no shake stopped.
        sensorManager.unregisterListener(this)
        running = false
    }
}
