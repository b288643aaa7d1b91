/*
 * One schedule entry: channel, start hour and minute, length in minutes, detail and summary. It
 * can be passed between Android components as a Parcelable and written to JSON under the same
 * short keys it uses for Gson. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, or the values are read back into the wrong fields.
 */
package jp.garlevio.sys1.android.tv.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Calendar

import org.json.JSONObject

/** 番組詳細 のデータ構造クラス  */
class Program : Parcelable {
    /** 放送局の省略名  */
    @field:SerializedName("c")
    var channel: String? = null
    /** 開始時刻(時)   */
    @field:SerializedName("h")
    var startHour: Int = 0
    /** 開始時刻(分)   */
    @field:SerializedName("m")
    var startMinute: Int = 0
    /** 番組の時間(分)  */
    @field:SerializedName("s")
    var span: Int = 0
    /** 番組 詳細情報  */
    @field:SerializedName("d")
    var detail: String? = null
    /** 番組 概要      */
    @field:SerializedName("su")
    var summary: String = ""

    constructor(
        channel: String?,
        startHour: Int,
        startMinute: Int,
        span: Int,
        detail: String?,
        summary: String
    ) {
        this.channel = channel
        this.startHour = startHour
        this.startMinute = startMinute
        this.span = span
        this.detail = detail
        this.summary = summary
    }

    /**
     * Leaves the defaults in place: null channel and detail, zero times and span, and an empty
     * summary.
     */
    constructor()

    /**
     * The order here is channel, hour, minute, span, detail, summary. createFromParcel reads in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeInt(startHour)
        parcel.writeInt(startMinute)
        parcel.writeInt(span)
        parcel.writeString(detail)
        parcel.writeString(summary)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 番組時間 のゲッター
     */
    fun timeSpan(): String {
        // The Calendar starts from the current date, so adding span carries past midnight. For
        // example, 23:30 with span 90 ends at 01:00 and prints "23:30〜01:00".
        val end = Calendar.getInstance()
        end[Calendar.HOUR_OF_DAY] = startHour
        end[Calendar.MINUTE] = startMinute
        end.add(Calendar.MINUTE, span)
        return String.format(
            "%02d:%02d〜%02d:%02d",
            startHour,
            startMinute,
            end[Calendar.HOUR_OF_DAY],
            end[Calendar.MINUTE]
        )
    }

    override fun toString(): String {
        return "Program [startHour=$startHour, startMinute=$startMinute, span=$span, detail=$detail, summary=$summary]"
    }

    fun orEmpty(s: String?): String {
        return s ?: ""
    }

    fun toJSON(): JSONObject {
        val obj = JSONObject()
        // The numbers are written as JSON strings, for example "h":"5", not as JSON numbers.
        obj.put("h", orEmpty(startHour.toString()))
        obj.put("m", orEmpty(startMinute.toString()))
        obj.put("s", orEmpty(span.toString()))
        obj.put("d", orEmpty(detail))
        obj.put("su", orEmpty(summary))
        obj.put("c", orEmpty(channel))

        return obj
    }

    class Creator : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            return Program(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Program> = Creator()

    }
}
