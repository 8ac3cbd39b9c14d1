/*
 * Renders a chat transcript offscreen into a JPEG and returns the saved file path. run inflates a
 * share layout and loads its header icon through Coil. It then appends one inflated row per chat
 * item to the content LinearLayout: date rows for type 1, and question/answer rows with bot and
 * user avatars for type 3. Because this view tree is never attached to a window, run measures and
 * lays it out by hand before drawing it into a bitmap, which saveBitmap writes under the app's
 * external "Share" directory. Image loads suspend one after another, and a failed load leaves that
 * ImageView as inflated instead of aborting the render.
 */
package app.imageutils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.R.id as ViewIds
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import app.model.ChatMessageModel
import app.storage.UserSession
import app.util.FileUtils
import app.util.dpToPx
import app.lifecycle2.ViewUtils
import java.io.File
import java.io.FileOutputStream

/**
 * When sinkDetail is null, the question and copy-button tints keep the values from their layouts.
 */
class CreateShareBitmapCoroutine(
    private val context: Context,
    private val sinkDetail: ChatBotSinkDetailBean?,
    private val chatItems: List<ChatMessageModel>
) {
    /**
     * 创建分享位图并保存到文件。
     *
     * @return 保存成功时返回文件路径，失败时返回空字符串。
     */
    suspend fun run(): String {
        val inflate = LayoutInflater.from(context)
        // Inflating with a null root drops the layout-file params of each root view, so every row
        // added below gets explicit LinearLayout params.
        val shareView = inflate.inflate(R.layout.layout_share, null)
        val imageView = shareView.findViewById<ImageView>(ViewIds.iv_share_photo)
        val linearLayout = shareView.findViewById<LinearLayout>(ViewIds.ll_content)

        // 尝试加载聊天机器人的图标，并设置到imageView上
        try {
            // Hardware bitmaps cannot be drawn into the software Canvas used at the end of run, so
            // every request here disables them.
            val processUrlRequest = ImageRequest.Builder(context)
                .data(sinkDetail?.chatBotShareIcon)
                .allowHardware(false)
                .build()
            val imageLoader = Coil.imageLoader(context)
            val result = imageLoader.execute(processUrlRequest)
            // A load that does not succeed returns a non-success result, so this cast throws and
            // the catch below skips the icon.
            imageView.setImageDrawable((result as SuccessResult).drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 遍历聊天消息列表，根据消息类型生成对应的视图并添加到线性布局中
        for (topicItem in chatItems) {
            // Item types other than 1 and 3 add no row and are left out of the image.
            when (topicItem.itemType) {
                // 日期项
                1 -> {
                    val chatView = inflate.inflate(R.layout.item_chat_message_date, null)
                    val textView = chatView.findViewById<TextView>(R.id.txt_date)
                    textView.text = topicItem.dateTime
                    // MATCH_PARENT width stretches the row to the 375dp width forced on shareView
                    // during measurement.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    linearLayout.addView(chatView, params)
                }

                // 问答项
                3 -> {
                    val itemChatMessage = inflate.inflate(R.layout.item_chat_message, null)
                    val ivUserPhoto = itemChatMessage.findViewById<ImageView>(R.id.iv_user_photo)
                    val clQuestion =
                        itemChatMessage.findViewById<ConstraintLayout>(R.id.cl_question)
                    val txtQuestion = itemChatMessage.findViewById<TextView>(R.id.txt_question)
                    val txtAnswer = itemChatMessage.findViewById<TextView>(R.id.txt_answer)
                    val txtError = itemChatMessage.findViewById<TextView>(R.id.txt_error)
                    val ivBotPhoto = itemChatMessage.findViewById<ImageView>(R.id.iv_bot_photo)
                    val tvCopy = itemChatMessage.findViewById<TextView>(R.id.tv_copy)
                    // The question bubble and copy button take their tints from the parsed colours
                    // in sinkDetail.
                    sinkDetail?.let {
                        val colorBean = it.chatBotSinkDetailColorBean
                        clQuestion.backgroundTintList =
                            ColorStateList.valueOf(colorBean.cellBgTopColorParse)
                        tvCopy.backgroundTintList =
                            ColorStateList.valueOf(colorBean.cpBtnBgColorParse)
                    }

                    // 隐藏复制按钮和错误信息文本
                    ViewUtils.gone(tvCopy)
                    ViewUtils.gone(txtError)

                    val chatMessage = topicItem.chatRecord
                    txtQuestion.text = chatMessage?.question
                    txtAnswer.text = chatMessage?.answer

                    // A failure here only affects this row's bot avatar; the user avatar and the
                    // remaining rows still load.
                    try {
                        // 加载聊天机器人的图标，并设置到ivBotPhoto上
                        val iconPx = context.dpToPx(12.0f).toFloat()
                        // The same corner radius is applied to all four corners of the bot icon.
                        val botUrlRequest = ImageRequest.Builder(context)
                            .data(sinkDetail?.chatBotIcon)
                            .allowHardware(false)
                            .transformations(
                                RoundedCornersTransformation(
                                    iconPx,
                                    iconPx,
                                    iconPx,
                                    iconPx
                                )
                            )
                            .build()
                        val botImageLoader = Coil.imageLoader(context)
                        val botResult = botImageLoader.execute(botUrlRequest)
                        ivBotPhoto.setImageDrawable((botResult as SuccessResult).drawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The avatar URL comes from the current session's user info and falls back to
                    // an empty string when no user info is present.
                    try {
                        // 加载用户图标，并设置到ivUserPhoto上
                        val userHeader = UserSession.instance.getUserInfo()?.header ?: ""
                        val iconPx = context.dpToPx(12.0f).toFloat()
                        val urlRequest = ImageRequest.Builder(context)
                            .data(userHeader) // 用户头像URL
                            .allowHardware(false)
                            .transformations(
                                RoundedCornersTransformation(
                                    iconPx,
                                    iconPx,
                                    iconPx,
                                    iconPx
                                )
                            )
                            .build()
                        val imageLoader = Coil.imageLoader(context)
                        val botResult = imageLoader.execute(urlRequest)
                        ivUserPhoto.setImageDrawable((botResult as SuccessResult).drawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // 将生成的聊天记录项视图添加到线性布局中
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    linearLayout.addView(itemChatMessage, params)
                }
            }
        }

        // 测量shareView的大小
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            context.dpToPx(375.0f),
            View.MeasureSpec.EXACTLY
        )
        // EXACTLY fixes the width, while UNSPECIFIED with size 0 lets the height grow to fit
        // however many rows were added.
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        shareView.measure(widthMeasureSpec, heightMeasureSpec)
        // layout must follow measure: width and height below read the laid-out bounds, which stay
        // 0 until this call.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)

        // The bitmap matches the view's laid-out size, so its height scales with the length of the
        // chat.
        val bitmap = Bitmap.createBitmap(
            shareView.width,
            shareView.height,
            Bitmap.Config.RGB_565
        )
        // 设置bitmap的密度
        bitmap.density = context.resources.displayMetrics.densityDpi
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        // draw paints the whole tree, including the avatars set above, synchronously onto the
        // bitmap.
        shareView.draw(canvas)

        return saveBitmap(bitmap)
    }

    /**
     * Writes the bitmap as a full-quality JPEG and returns its absolute path, or an empty string
     * on any failure.
     */
    private fun saveBitmap(bitmap: Bitmap): String {
        var outStream: FileOutputStream? = null

        try {
            // When the external files directory is unavailable, the non-null assertion throws and
            // the catch makes the method return "".
            val shareDir = context.getExternalFilesDir("Share")!!.absoluteFile
            // The millisecond timestamp gives each call its own name, such as save_<millis>.jpeg,
            // so earlier shares are not overwritten.
            val fileName = "${shareDir}/save_${System.currentTimeMillis()}.jpeg"
            FileUtils.ensureDirectory(shareDir)
            val file = File(fileName)
            outStream = FileOutputStream(file)

            // 压缩图片并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.flush()

            // The finally block still closes the stream after this return.
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Callers must treat an empty result as a failed save.
        return ""
    }

}
