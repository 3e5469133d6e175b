/*
 * Custom toolbar view that inflates its layout, connects the upgrade, back, share and settings
 * buttons to a listener, and takes button visibility and the title from XML attributes.
 * Construction goes through the three-argument constructor, which calls init after the property
 * initializers have run, so the values init sets are not overwritten. Each click reads the
 * listener when it happens, so the listener can be set after inflation. Until it is set, clicks do
 * nothing. The show and setTitle methods change the inflated views directly afterwards.
 */
package com.peltemex.voiceart.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.peltemex.imagaine.R
import databinding.ToolBarBinding
import settings.AppSettings

class ImagAIneToolBar : FrameLayout {

    /**
     * Any exception from inflation or attribute reading is printed and not rethrown, so the
     * constructor still completes.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        try {
            var mInflater: LayoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // Passes this FrameLayout as the parent, so the toolbar layout is attached as its
            // child.
            binding = ToolBarBinding.inflate(mInflater, this)

            // Each handler uses a null-safe call, so a click with no listener set is ignored.
            binding.upgradeButton.setOnClickListener {
                mToolBarListener?.onUpgradeButtonPressed()
            }

            binding.backButton.setOnClickListener {
                mToolBarListener?.onToolBarBackPressed()
            }

            binding.shareButton.setOnClickListener {
                mToolBarListener?.onShareButtonPressed()
            }

            binding.settingsButton.setOnClickListener {
                mToolBarListener?.onSettingsButtonPressed()
            }

            if (attrs != null) {
                val arr: TypedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.ImagAIneToolBar
                )

                var title = arr.getString(R.styleable.ImagAIneToolBar_toolbar_title)
                // Defaults when an attribute is absent: back and settings are hidden, and upgrade
                // and share are shown.
                showBackButton = arr.getBoolean(R.styleable.ImagAIneToolBar_showBackButton, false)
                showUpgradeButton = arr.getBoolean(R.styleable.ImagAIneToolBar_showUpgradeButton, true)
                showShareButton = arr.getBoolean(R.styleable.ImagAIneToolBar_showShareButton, true)
                showSettingsButton = arr.getBoolean(R.styleable.ImagAIneToolBar_showSettingsButton, false)

                binding.shareButton.visibility = if (showShareButton) View.VISIBLE else View.GONE
                binding.backButton.visibility = if (showBackButton) View.VISIBLE else View.GONE
                binding.settingsButton.visibility = if (showSettingsButton) View.VISIBLE else View.GONE
                binding.upgradeButton.visibility = if (showUpgradeButton) View.VISIBLE else View.GONE

                // The suffix is added only for an exact, case-sensitive match. After a purchase,
                // "ImagAIne" becomes "ImagAIne Pro", while "imagaine" or "ImagAIne Beta" stay as
                // they are.
                if(AppSettings.isProductPurchased() && title == "ImagAIne") {
                    title += " Pro"
                }

                // A missing title attribute gives null here, and the text view receives that null.
                binding.title.text = title

                // Returns the TypedArray once all values are read, and it must not be used after
                // this.
                arr.recycle()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private val TAG = "ImagAIneToolBar"

    var mToolBarListener: ToolBarListener? = null

    /**
     * Written from attributes in init. The show methods below change visibility directly and leave
     * these fields as they are.
     */
    private var showBackButton  :Boolean = true
    private var showUpgradeButton  :Boolean = true
    private var showSettingsButton  :Boolean = true
    private var showShareButton  :Boolean = true

    private lateinit var binding: ToolBarBinding

    /**
     * Both constructors need a non-null AttributeSet, so the toolbar can be built only with
     * attributes, as layout inflation supplies. This one passes a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(context, attrs)
    }

    interface ToolBarListener {
        fun onToolBarBackPressed()
        fun onUpgradeButtonPressed()
        fun onSettingsButtonPressed()
        fun onShareButtonPressed()
    }

    fun setTitle(title: Int) {
        binding.title.setText(title)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setToolBarListener(toolBarListener: ToolBarListener) {
        mToolBarListener = toolBarListener
    }

    fun showBackButton(show: Boolean) {
        binding.backButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showSettingsButton(show: Boolean) {
        binding.settingsButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showShareButton(show: Boolean) {
        binding.shareButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showUpgradeButton(show: Boolean) {
        binding.upgradeButton.visibility = if (show) View.VISIBLE else View.GONE
    }

}
