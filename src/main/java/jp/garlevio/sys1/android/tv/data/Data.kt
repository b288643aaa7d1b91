package jp.garlevio.sys1.android.tv.data

/** 番組 様々な情報がまとめられたクラス  */

class Data {
    /** 番組 列挙  */
    var data: List<Channel> = emptyList()
        /**
         * Only code in the same module can replace the list.
         */
        internal set
}
