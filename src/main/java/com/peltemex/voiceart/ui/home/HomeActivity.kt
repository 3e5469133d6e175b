package com.peltemex.voiceart.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fragments.SettingsFragment
import app.notification.NotificationHelper
import app.prompt.ArtTerms
import app.prompt.ProgressDialog
import app.purchase.AppPurchaseRepository
import app.text2img.Text2ImgFragment
import com.peltemex.imagaine.R
import com.peltemex.voiceart.MyApplication
import com.peltemex.voiceart.notification.MyFirebaseMessagingService
import com.peltemex.voiceart.utils.ImagAIneToolBar
import com.peltemex.voiceart.widgets.InPaintView
import home.HomeFragment
import home.HomeViewModel
import kotlinx.coroutines.launch
import settings.AppSettings
import ui.finalimage.FinalImageFragment
import ui.inpaint.InPaintFragment
import java.io.File
import java.io.FileOutputStream

/**
 * The launcher screen. It builds the activity-scoped HomeViewModel, hosts HomeFragment and shows
 * the other screens on top of it (Back returns), and handles the home toolbar, purchase messages
 * and push messages.
 */
class HomeActivity : AppCompatActivity(), ImagAIneToolBar.ToolBarListener {

    lateinit var viewModel: HomeViewModel
    private lateinit var repository: AppPurchaseRepository

    private val pushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            NotificationHelper.showNotification(this@HomeActivity, intent?.getBundleExtra("pushNotification"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        repository = (application as MyApplication).appContainer.repository
        // Created here with its factory, before any fragment asks for it with activityViewModels().
        viewModel = ViewModelProvider(this, HomeViewModel.ViewModelFactory(repository))[HomeViewModel::class.java]
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // What the settings screen saved comes back after a restart.
        viewModel.currentGuidanceScale = AppSettings.guidance
        viewModel.currentStrength = AppSettings.strength
        viewModel.currentSteps = AppSettings.steps
        viewModel.currentUpscaleSize = AppSettings.upscaling
        viewModel.isNegativePrompt = AppSettings.negPrompt
        viewModel.localSDLinks(resources.getStringArray(R.array.local_sd_links).toList())

        // Cancelling the progress dialog cancels the running request, whose onFailure then says
        // "Cancelled by User".
        viewModel.cancelDialog.observe(this) { cancel ->
            if (cancel == true) {
                viewModel.callLocalTextToImagePostResponse?.cancel()
                viewModel.callLocalImageToImagePostResponse?.cancel()
                viewModel.callLocalInPaintingPostResponse?.cancel()
                viewModel.callLocalUpScalePostResponse?.cancel()
                viewModel.callLocalSDUploadPostResponse?.cancel()
                viewModel.callGColabPostResponse?.cancel()
                // Handled: a later observer (e.g. after a rotation) must not cancel a new request.
                viewModel.onDialogCancelled(null)
            }
        }

        lifecycle.addObserver(repository.getBillingLifecycleObserver())
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository.getMessages().collect { message ->
                    Toast.makeText(this@HomeActivity, message, Toast.LENGTH_LONG).show()
                }
            }
        }

        val filter = IntentFilter(MyFirebaseMessagingService.INTENT_FILTER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(pushReceiver, filter)
        }
        // A launch from a tray notification carries the message in its extras.
        NotificationHelper.showNotification(this, intent.extras)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.home_container, HomeFragment(), HOME_TAG)
                .commit()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(pushReceiver)
        super.onDestroy()
    }

    val homeFragment: HomeFragment?
        get() = supportFragmentManager.findFragmentByTag(HOME_TAG) as? HomeFragment

    /**
     * Shows a screen over the current one, which is hidden (its view and state are kept) until
     * Back pops the new screen off again.
     */
    private fun show(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments
            .filter { it.id == R.id.home_container && !it.isHidden }
            .forEach { transaction.hide(it) }
        transaction.add(R.id.home_container, fragment).addToBackStack(null).commit()
    }

    fun showText2Img() = show(Text2ImgFragment.newInstance())

    fun showFinalImage() = show(FinalImageFragment.newInstance())

    fun showInPaint() = show(InPaintFragment.newInstance())

    fun showSettings() = show(SettingsFragment.newInstance())

    /**
     * save_to_phone_icon under a result: writes the latest result to the phone.
     */
    fun onSaveToPhone(view: View) {
        viewModel.saveImage(this, null)
    }

    /**
     * upscale_button under a result: uploads the latest result for upscaling and shows the result
     * screen in its place.
     */
    fun onUpscale(view: View) {
        val file = File(cacheDir, "upscale${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { viewModel.image?.compress(Bitmap.CompressFormat.PNG, 100, it) }
        supportFragmentManager.popBackStackImmediate()
        showProgressDialog()
        homeFragment?.uploadUpscaleToFirebase(Uri.fromFile(file))
        showFinalImage()
    }

    /**
     * Paint on the in-paint screen: uploads the drawn mask, which starts the in-painting, and shows
     * the result screen.
     */
    fun onInPaint(view: View) {
        showProgressDialog()
        homeFragment?.uploadMaskToFirebaseStorage(findViewById<InPaintView>(R.id.in_paint_view).maskUri())
        showFinalImage()
    }

    /**
     * A new progress dialog for the mask and upscale requests, which close it with their result.
     */
    private fun showProgressDialog() {
        homeFragment?.progressDialog = ProgressDialog(this, lifecycleScope).apply { show() }
    }

    override fun onToolBarBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onUpgradeButtonPressed() {
        repository.buySku(this, AppPurchaseRepository.SKU_PREMIUM)
    }

    override fun onSettingsButtonPressed() {
        showSettings()
    }

    override fun onShareButtonPressed() {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, ArtTerms.APP_URL)
        startActivity(Intent.createChooser(share, null))
    }

    companion object {
        const val HOME_TAG = "HomeFragment"
    }
}
