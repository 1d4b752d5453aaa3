// Stand-in for the unserved MaterialSearchView library: a search bar (up, text, voice, clear) that reports typed and submitted queries; it starts closed.
package com.miguelcatalan.materialsearchview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.speech.RecognizerIntent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

class MaterialSearchView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
    }

    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
    }

    private val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; visibility = GONE }
    private val text = EditText(context).apply {
        id = R.id.searchTextView
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }
    private val upButton = button(R.id.action_up_btn, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    private val voiceButton = button(R.id.action_voice_btn, android.R.drawable.ic_btn_speak_now)
    private val emptyButton = button(R.id.action_empty_btn, android.R.drawable.ic_menu_close_clear_cancel)
    private var voiceSearch = false
    private var queryListener: OnQueryTextListener? = null
    private var searchViewListener: SearchViewListener? = null

    var isSearchOpen = false
        private set

    init {
        bar.addView(upButton)
        bar.addView(text, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(voiceButton)
        bar.addView(emptyButton)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        upButton.setOnClickListener { closeSearch() }
        emptyButton.setOnClickListener { text.setText("") }
        voiceButton.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            (context as? Activity)?.takeIf { intent.resolveActivity(context.packageManager) != null }
                ?.startActivityForResult(intent, REQUEST_VOICE)
        }
        text.doAfterTextChanged {
            updateButtons()
            queryListener?.onQueryTextChange(it.toString())
        }
        text.setOnEditorActionListener { _, _, _ -> submit(); true }
        updateButtons()
    }

    private fun button(viewId: Int, icon: Int) = ImageButton(context).apply {
        id = viewId
        setImageResource(icon)
        setBackgroundColor(0)
    }

    private fun updateButtons() {
        val empty = text.text.isEmpty()
        voiceButton.visibility = if (voiceSearch && empty) VISIBLE else GONE
        emptyButton.visibility = if (empty) GONE else VISIBLE
    }

    private fun submit() {
        val query = text.text.toString()
        if (query.isNotEmpty() && queryListener?.onQueryTextSubmit(query) != true) closeSearch()
    }

    fun setVoiceSearch(voiceSearch: Boolean) {
        this.voiceSearch = voiceSearch
        updateButtons()
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    fun setTextColor(color: Int) = text.setTextColor(color)

    fun setHint(hint: CharSequence?) {
        text.hint = hint
    }

    fun setCursorDrawable(drawable: Int) {
        // Below API 29 this stub leaves the cursor unchanged, while the library sets the cursor
        // drawable through reflection on the text view, with no API level check.
        if (Build.VERSION.SDK_INT >= 29) text.setTextCursorDrawable(drawable)
    }

    fun setQuery(query: CharSequence?, submit: Boolean) {
        text.setText(query)
        query?.let { text.setSelection(it.length) }
        if (submit) submit()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        text.setText("")
        bar.visibility = GONE
        isSearchOpen = false
        searchViewListener?.onSearchViewClosed()
    }

    companion object {
        const val REQUEST_VOICE = 9999
    }
}
