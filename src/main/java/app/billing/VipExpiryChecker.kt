/*
 * Drives a timeline of reminder notices for one collector. First comes a new-user notice lasting a
 * day after first open. After that, a VIP user gets a single notice; anyone else gets the holiday
 * windows and then an endless nine-day cycle. Each stage suspends until its deadline, so the
 * stages run strictly in order, and the cycle start is kept in oldUserStartTime across runs.
 */
package app.billing

import android.content.SharedPreferences
import core.ResourceHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import notice.Notice

class VipExpiryChecker(private val app: ResourceHolder) {

    suspend operator fun invoke(collector: FlowCollector<Notice>) {

        val firstOpen = withContext(Dispatchers.IO) {
            app.firstOpenTime()
        }
        coroutineContext.ensureActive()

        // 新用户提醒持续到次日
        val newUserEnd = firstOpen + 24 * 3600000L
        scheduleNotice(collector, 1, newUserEnd, 2131952833)
        // A deadline already past gives a non-positive delay, which returns at once.
        delay(newUserEnd - System.currentTimeMillis())

        if ((app.settings.preferences as SharedPreferences).getBoolean("isVipNow", false)) {
            // With no deadline, this retries until a notice is built or the coroutine is
            // cancelled.
            scheduleNotice(collector, 0, null, null)
            return
        }

        checkDateWindow(collector, "0101", 2131952836)
        checkDateWindow(collector, "1225", 2131952835)

        while (coroutineContext.isActive) {
            val now = System.currentTimeMillis()
            val start = synchronized(PrefsLock) {
                var time = (app.settings.preferences as SharedPreferences).getLong("oldUserStartTime", newUserEnd)
                if (time < now) {
                    // 老用户每9天一个周期
                    time += 9 * 24 * 3600000L
                    if (time < now) {
                        // 已过期太久，从明天零点重新开始
                        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // Example: a stored start ten days old plus nine days is still a day
                        // behind, so the cycle resets to the next local midnight.
                        time = df.parse(df.format(Date(now)))!!.time + 24 * 3600000L
                    }
                    (app.settings.preferences as SharedPreferences).edit().putLong("oldUserStartTime", time).apply()
                }
                time
            }
            // A type 0 notice covers the time until one day before start, then a type 2 notice
            // runs until start itself.
            val noticeStart = start - 24 * 3600000L
            scheduleNotice(collector, 0, noticeStart, null)
            delay(noticeStart - System.currentTimeMillis())
            scheduleNotice(collector, 2, start, 2131952834)
            delay(start - System.currentTimeMillis())
        }
    }

    @Throws(ParseException::class)
    private suspend fun checkDateWindow(
        collector: FlowCollector<Notice>,
        dateFormat: String,
        message: Int?
    ) {
        val now = System.currentTimeMillis()
        val df = SimpleDateFormat(
            "yyyyMMdd",
            Locale.US
        )
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        var start = df.parse(currentYear.toString() + dateFormat)
        // Adding a day moves to the midnight ending that date, so 1225 gives Dec 26 00:00 local
        // and the window opens at Dec 24 00:00.
        start!!.time += 24 * 3600000
        var end = df.parse((currentYear + 1).toString() + dateFormat)
        end!!.time += 24 * 3600000
        // Once this year's date has passed, next year's is used instead.
        if (start.time > now) {
            end = start
        }
        // 提前2天开始
        val deadline = end.time - 48 * 3600000
        if (deadline <= now && now <= end.time) {
            // 立刻提醒
            scheduleNotice(collector, 2, end.time, message)
            // 提醒结束之后，才开始下一次计时
            delay(end.time - System.currentTimeMillis())
        }
    }

    private suspend fun scheduleNotice(
        collector: FlowCollector<Notice>,
        type: Int,
        deadline: Long?,
        message: Int?
    ) {
        var duration: Long = 0
        // Retries wait 0, 1, 2 seconds and so on while buildNotice returns null. Only the first
        // built notice is emitted, and none is if the deadline passes first.
        while (deadline == null || System.currentTimeMillis() < deadline) {
            delay(duration)
            val notice = app.buildNotice(type, deadline, message)
            if (notice != null) {
                collector.emit(notice)
                return
            }
            duration += 1000L
        }
    }

}
