/*
 * Shows one ZhutiEntity and draws a random entry from its ZhutiContent rows when the phone is
 * shaken. start passes the entity id as the "id" extra. initView loads that entity and its content
 * rows, wires the back and edit buttons, and registers an accelerometer listener. A reading above
 * 14 on any axis, when no draw is in progress, plays a sound, vibrates and starts a thread. That
 * thread flickers random entries in contentText until DialogHelper shows the final pick. The
 * volatile shaking flag blocks new shakes during a draw and stops the thread.
 */
package jzfd.uwenitbi.tzmue.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import jzfd.uwenitbi.tzmue.ad.AdActivity
import jzfd.uwenitbi.tzmue.entity.ZhutiContent
import jzfd.uwenitbi.tzmue.entity.ZhutiEntity
import jzfd.uwenitbi.tzmue.view.DialogHelper
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import uyn.ndoxew.grlwyh.R
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs

class YaoyiyaoActivity : AdActivity(), SensorEventListener {

    companion object {

        fun start(context: Context, id: Long) {
            // Anko's startActivity puts the id into the intent as a Long extra, which initView
            // reads back with getLongExtra.
            context.startActivity<YaoyiyaoActivity>("id" to id)
        }
    }

    private lateinit var topicEntity: ZhutiEntity
    private lateinit var contentList: List<ZhutiContent>
    private lateinit var sensorManager: SensorManager
    @Volatile
    private var shaking = false // 是否正在摇一摇

    private fun playShakeSound() {
        val mediaPlayer = MediaPlayer.create(mActivity, R.raw.shake_sound)
        // Each shake creates its own player, which releases itself when playback finishes.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(500)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_yaoyiyao
    }

    override fun initView() {

        findCachedView(R.id.backButton)!!.let { it as ImageView }
            .setOnClickListener {
                finish()
            }

        val topicEntitys = LitePal.where(
            "id=?", intent.getLongExtra(
                "id",
                0
            ).toString()
        ).find(
            ZhutiEntity::class.java
        )

        // Only the first row found for the id is used.
        topicEntity = topicEntitys[0]

        findCachedView(R.id.titleText)!!.let { it as TextView }.text = topicEntity.title

        // Content rows link to the entity through its sysId column, not its id.
        contentList = LitePal.where(
            "ztSysId=?",
            topicEntity.sysId.toString()
        )
            .find(
                ZhutiContent::class.java
            )

        val list = ArrayList<String>()
        for (i in contentList.indices) {
            list.add(
                contentList[i].content.trim()
            )
        }

        findCachedView(R.id.moreButton)!!.let { it as ImageView }
            .setOnClickListener {
            }

        findCachedView(R.id.editButton)!!.let { it as QMUIAlphaImageButton }
            .setOnClickListener {
                // Opens the edit screen for this entity's id and closes this screen.
                EditZhuti1Activity.start(mActivity, topicEntity.id)
                finish()
            }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager //获取系统级的传感器服务

        //获取加速度传感器
        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        //注册传感器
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
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {

        val sensor = event.sensor // 获取事件触发的传感器对象
        val values = event.values // 获取当前事件对应的一系列数值
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The threshold of 14 is above resting gravity of about 9.8 m/s². So values of (2, 15,
            // 9) trigger a draw, but (0, 0, 9.8) do not. The !shaking check ignores readings while
            // a draw is running.
            if (!shaking && (abs(values[0]) > 14 || abs(values[1]) > 14 || abs(values[2]) > 14)) {
                shaking = true
                playShakeSound()
                vibrate()

                // Posts a new random entry every 30 ms. Once count passes 100 (about 101 × 30 ms ≈
                // 3 s), the first posted block to see it clears shaking and shows the dialog with
                // the text on screen. Each posted block reads count when it runs, not when it was
                // queued.
                Thread { // 打开新线程
                    var count = 0
                    while (shaking) {
                        findCachedView(R.id.contentText)!!.let { it as TextView }.post {
                            // nextInt(contentList.size) picks any index from 0 to size − 1, so
                            // each entry is equally likely on every tick.
                            val random = Random()
                            findCachedView(R.id.contentText)!!.let { it as TextView }.text =
                                contentList[random.nextInt(contentList.size)].content
                            // The shaking check makes blocks still queued after the first one
                            // clears the flag skip the dialog, so only one dialog appears.
                            if (shaking && count > 100) {
                                shaking = false // 停止摇一摇
                                // The dialog repeats the text this block has just set, so it
                                // matches what is on screen.
                                DialogHelper.showDialog(
                                    mActivity,
                                    topicEntity.title,
                                    findCachedView(R.id.contentText)!!.let { it as TextView }.text.toString()
                                )
                            }
                        }
                        // count is incremented on the worker thread after the post, so a block
                        // that runs late sees a count that has already moved on.
                        count++
                        //当前线程sleep 30ms
                        Thread.sleep(30)
                    }
                }.start()
            }

        }
    }


    /**
     * Accuracy changes are ignored; only the reading values start a draw.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops shake callbacks once the screen is destroyed.
        sensorManager.unregisterListener(this)
    }

}
