/*
 * Shows a set of ZhutiContent entries as a horizontally paged list. initView reads the "title"
 * extra and loads entries from LitePal: for "随机" it takes ten rows at a random offset, otherwise
 * every row whose title column matches. The list stays hidden behind showButton and hintText until
 * that button is tapped. After that, PagerSnapHelper settles each swipe on one item. A scroll
 * listener offers a close dialog once the final item is visible.
 */
package jzfd.uwenitbi.tzmue.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.skin.QMUISkinManager
import jzfd.uwenitbi.tzmue.ad.AdActivity
import jzfd.uwenitbi.tzmue.adapter.TextAdapter
import jzfd.uwenitbi.tzmue.entity.ZhutiContent
import org.litepal.LitePal
import uyn.ndoxew.grlwyh.R
import java.util.ArrayList
import kotlin.random.Random

class NbwcActivity : AdActivity() {

    /**
     * loadTopics replaces this list. The scroll listener compares its size with the last visible
     * position.
     */
    var topics: ArrayList<ZhutiContent> = arrayListOf()
    private val dialogStyle = R.style.QMUI_Dialog
    private var adapter = TextAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_nbwc
    }

    override fun initView() {

        // A missing extra becomes an empty string, which goes to the title-match branch of
        // loadTopics.
        val title = intent.getStringExtra("title").orEmpty()

        loadTopics(title)

        showAds(
            findCachedView(R.id.adContainer)!!.let { it as FrameLayout },
            findViewById(R.id.bannerView2)
        )

        findCachedView(R.id.topBar)!!.let { it as QMUITopBarLayout }
            .addRightImageButton(R.mipmap.back_white, R.id.topbar_right_btn).setOnClickListener {
                finish()
            }

        findCachedView(R.id.showButton)!!.let { it as QMUIAlphaImageButton }
            .setOnClickListener {
                // The list is built and filled before this tap, so revealing it only changes
                // visibility.
                findCachedView(R.id.showButton)!!.let { it as QMUIAlphaImageButton }.visibility =
                    View.GONE
                findCachedView(R.id.hintText)!!.let { it as TextView }.visibility = View.GONE
                findCachedView(R.id.recyclerView)!!.let { it as RecyclerView }.visibility = View.VISIBLE
            }

        val layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        findCachedView(R.id.recyclerView)!!.let { it as RecyclerView }.apply {
            setLayoutManager(layoutManager)
            // PagerSnapHelper stops each fling on a single item, so one swipe moves one entry.
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            setAdapter(this@NbwcActivity.adapter)
        }
        // loadTopics already passed the list to the adapter; this call sets it again now that the
        // adapter is attached to the RecyclerView.
        adapter.setList(topics)

        findCachedView(R.id.recyclerView)!!.let { it as RecyclerView }
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs when a scroll comes to rest. When the last visible position is the final
                // item, it offers to close. With an empty list the position is -1, so -1 + 1 == 0
                // also matches.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val currentIndex =
                        layoutManager.findLastVisibleItemPosition()

                    // For example, with 10 topics the dialog opens when scrolling stops and
                    // position 9 is the last visible item.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && topics.size == (currentIndex + 1)) {
                        val builder =
                            QMUIDialog.MessageDialogBuilder(mActivity)
                                .setTitle("关闭")
                                .setMessage("已经是最后一个了？")
                                .setSkinManager(QMUISkinManager.defaultInstance(mActivity))
                        builder.addAction("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        // This negative action finishes the activity, while 取消 only dismisses the
                        // dialog.
                        builder.addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                            finish()
                            dialog.dismiss()
                        }
                        builder.create(dialogStyle).show()
                    }
                }
            })
    }

    private fun loadTopics(title: String) {
        topics = if (TextUtils.equals("随机", title)) {
            val contentSize = LitePal.count(ZhutiContent::class.java)
            // The offset is drawn from [0, count − 10), and up to 10 rows are read from there.
            // With 25 rows the offset is 0..14, so the last row read is at most index 23.
            LitePal.limit(10).offset(Random.nextInt(contentSize - 10)).find(ZhutiContent::class.java)
        } else {
            // This branch binds the title as a query argument and returns every row with that
            // exact title.
            LitePal.where(
                "title = ?",
                title
            ).find(ZhutiContent::class.java)
        } as ArrayList<ZhutiContent>
        adapter.setList(topics)
    }

    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Memoizes findViewById per id; an id stored as null is looked up again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }


}
