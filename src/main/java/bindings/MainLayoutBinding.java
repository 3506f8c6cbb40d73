/*
 * Holds typed references to the editor layout's views. Each one is looked up once by id from the
 * root view in the constructor, so screens use fields instead of calling findViewById. A view
 * absent from the inflated layout leaves its field null. ActivityMainBindingImpl is the concrete
 * class that gets built.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoblendeffect.R;

import view.JazzyToolbar;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final JazzyToolbar toolbar;
    public final FrameLayout adContainer;
    public final SeekBar alphaSeekBar;
    public final SeekBar thresholdSeekBar;
    public final LinearLayout controlsLayout;
    public final GridView itemList;
    public final LinearLayout bottomLayout;
    public final CheckBox reverseCheck;
    public final CheckBox normalCheck;
    public final FrameLayout previewFrame;
    public final ImageView saveButton;
    public final ImageView frontImage;
    public final ImageView backImage;
    public final TextView headerText;
    public final TextView reverseLabel;
    public final TextView normalLabel;

    /**
     * The constructor is protected, so only a subclass such as ActivityMainBindingImpl can create
     * a binding, passing in an already inflated root.
     */
    protected MainLayoutBinding(View root) {
        super(root);
        // Each findViewById result is cast to the field's type, so an id that belongs to a view of
        // another class throws ClassCastException at construction.
        toolbar = root.findViewById(R.id.toolbar);
        adContainer = root.findViewById(R.id.ad_container);
        alphaSeekBar = root.findViewById(R.id.alpha_seek_bar);
        thresholdSeekBar = root.findViewById(R.id.threshold_seek_bar);
        controlsLayout = root.findViewById(R.id.controls_layout);
        itemList = root.findViewById(R.id.item_list);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        reverseCheck = root.findViewById(R.id.reverse_check);
        normalCheck = root.findViewById(R.id.normal_check);
        previewFrame = root.findViewById(R.id.preview_frame);
        saveButton = root.findViewById(R.id.save_button);
        frontImage = root.findViewById(R.id.front_image);
        backImage = root.findViewById(R.id.back_image);
        headerText = root.findViewById(R.id.header_text);
        reverseLabel = root.findViewById(R.id.reverse_label);
        normalLabel = root.findViewById(R.id.normal_label);
    }
}
