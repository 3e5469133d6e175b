// Stands in for the square-camera library's CameraFragment (not served; the camera is a device).
package squarecamera;

import androidx.fragment.app.Fragment;

public class CameraFragment extends Fragment {
    public static final String TAG = CameraFragment.class.getSimpleName();
}
