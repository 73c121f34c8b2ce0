/*
 * Title bar that inflates a layout into itself and wires its children: a back button, a right
 * button area, two title text views, and a weather block made of temperature text and an icon
 * glyph. XML attributes supply the initial title and the back button's visibility, and the back
 * button calls onFinish on the hosting activity by default. setWeather picks an icon font glyph
 * from a code string and formats the temperature range. The other setters change visibility and
 * listeners.
 */
package net.dravator.eedsrm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.studymongolian.mongollibrary.MongolTextView;
import net.dravator.eedsrm.R;
import net.dravator.eedsrm.base.MkBaseActivity;

/**
 * 标题栏布局
 */
public class MkTitleBarView extends RelativeLayout {

    /**
     * Context passed at construction, kept so the back listener can reach the host activity.
     */
    public Context context;
    /**
     * inflate with attachToRoot true returns the root it was given, which is this view, so
     * children are looked up inside it.
     */
    public RelativeLayout rootLayout;
    /**
     * Its visibility comes from the left_back_visible attribute, and its click handler is set in
     * init.
     */
    public ImageButton leftBackButton;
    /**
     * setRightImageClickListener forces this area visible.
     */
    public LinearLayout rightButtonLayout;
    /**
     * titleOne always shows a fixed string from setTitleText; titleTwo shows the caller's text.
     */
    public MongolTextView titleOne;
    public MongolTextView titleTwo;
    /**
     * Its visibility and its click listener are both set through setWeatherClickListener.
     */
    public LinearLayout weatherLayout;
    public TextView tempText;
    public TextView iconText;


    /**
     * Each constructor calls init after the superclass constructor. The one-argument form passes
     * null attributes, so the title comes out null and the back button stays visible.
     */
    public MkTitleBarView(Context context) { super(context); init(context, null); }
    public MkTitleBarView(Context context, AttributeSet attrs) { super(context, attrs); init(context, attrs); }
    public MkTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(context, attrs); }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this as the parent and attach set to true adds the layout's views as
        // children of this bar.
        rootLayout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mk_view_bar_title, this, true);
        leftBackButton = rootLayout.findViewById(R.id.mIBLeftBack);
        rightButtonLayout = rootLayout.findViewById(R.id.mIbRightButton);
        titleOne = rootLayout.findViewById(R.id.mTvTitleOne);
        titleTwo = rootLayout.findViewById(R.id.mTvTitleTwo);
        weatherLayout = rootLayout.findViewById(R.id.ll_weather);
        tempText = rootLayout.findViewById(R.id.tv_temp);
        iconText = rootLayout.findViewById(R.id.tv_icon);
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.MkTitleBarView);
        // Without the attribute, getString returns null, and that null is passed on as the title
        // text.
        setTitleText(a.getString(R.styleable.MkTitleBarView_title_text));
        // The attribute holds a View visibility constant; VISIBLE is the default.
        setLeftBackVisible(a.getInt(R.styleable.MkTitleBarView_left_back_visible, View.VISIBLE));
        setOnLeftBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { ((MkBaseActivity) contextOf(MkTitleBarView.this)).onFinish(); }
        });
        a.recycle();
    }
    /**
     * Static accessor used by the anonymous listener to read the stored context.
     */
    public static Context contextOf(MkTitleBarView view) { return view.context; }

    public void setWeather(String low, String high, String iconcode) {
        // The icon font is loaded from assets on every call.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/qweather-icons.ttf");
        iconText.setTypeface(tf);
        // Each listed code string maps to one glyph code point in the icon font, parsed from an
        // HTML character entity, and any code not listed gets a fallback glyph. iconcode must be
        // non-null because equals is called on it.
        if (iconcode.equals("100")) { iconText.setText(Html.fromHtml("&#xF101;")); }
        else if (iconcode.equals("101")) { iconText.setText(Html.fromHtml("&#xF102;")); }
        else if (iconcode.equals("102")) { iconText.setText(Html.fromHtml("&#xF103;")); }
        else if (iconcode.equals("103")) { iconText.setText(Html.fromHtml("&#xF104;")); }
        else if (iconcode.equals("104")) { iconText.setText(Html.fromHtml("&#xF105;")); }
        else if (iconcode.equals("150")) { iconText.setText(Html.fromHtml("&#xF106;")); }
        else if (iconcode.equals("151")) { iconText.setText(Html.fromHtml("&#xF107;")); }
        else if (iconcode.equals("152")) { iconText.setText(Html.fromHtml("&#xF108;")); }
        else if (iconcode.equals("153")) { iconText.setText(Html.fromHtml("&#xF109;")); }
        else if (iconcode.equals("300")) { iconText.setText(Html.fromHtml("&#xF10A;")); }
        else if (iconcode.equals("301")) { iconText.setText(Html.fromHtml("&#xF10B;")); }
        else if (iconcode.equals("302")) { iconText.setText(Html.fromHtml("&#xF10C;")); }
        else if (iconcode.equals("303")) { iconText.setText(Html.fromHtml("&#xF10D;")); }
        else if (iconcode.equals("304")) { iconText.setText(Html.fromHtml("&#xF10E;")); }
        else if (iconcode.equals("305")) { iconText.setText(Html.fromHtml("&#xF10F;")); }
        else if (iconcode.equals("306")) { iconText.setText(Html.fromHtml("&#xF110;")); }
        else if (iconcode.equals("307")) { iconText.setText(Html.fromHtml("&#xF111;")); }
        else if (iconcode.equals("308")) { iconText.setText(Html.fromHtml("&#xF112;")); }
        else if (iconcode.equals("309")) { iconText.setText(Html.fromHtml("&#xF113;")); }
        else if (iconcode.equals("310")) { iconText.setText(Html.fromHtml("&#xF114;")); }
        else if (iconcode.equals("311")) { iconText.setText(Html.fromHtml("&#xF115;")); }
        else if (iconcode.equals("312")) { iconText.setText(Html.fromHtml("&#xF116;")); }
        else if (iconcode.equals("313")) { iconText.setText(Html.fromHtml("&#xF117;")); }
        else if (iconcode.equals("314")) { iconText.setText(Html.fromHtml("&#xF118;")); }
        else if (iconcode.equals("315")) { iconText.setText(Html.fromHtml("&#xF119;")); }
        else if (iconcode.equals("316")) { iconText.setText(Html.fromHtml("&#xF11A;")); }
        else if (iconcode.equals("317")) { iconText.setText(Html.fromHtml("&#xF11B;")); }
        else if (iconcode.equals("318")) { iconText.setText(Html.fromHtml("&#xF11C;")); }
        else if (iconcode.equals("399")) { iconText.setText(Html.fromHtml("&#xF11F;")); }
        else if (iconcode.equals("400")) { iconText.setText(Html.fromHtml("&#xF120;")); }
        else if (iconcode.equals("401")) { iconText.setText(Html.fromHtml("&#xF121;")); }
        else if (iconcode.equals("402")) { iconText.setText(Html.fromHtml("&#xF122;")); }
        else if (iconcode.equals("403")) { iconText.setText(Html.fromHtml("&#xF123;")); }
        else if (iconcode.equals("404")) { iconText.setText(Html.fromHtml("&#xF124;")); }
        else if (iconcode.equals("405")) { iconText.setText(Html.fromHtml("&#xF125;")); }
        else if (iconcode.equals("406")) { iconText.setText(Html.fromHtml("&#xF126;")); }
        else if (iconcode.equals("407")) { iconText.setText(Html.fromHtml("&#xF127;")); }
        else if (iconcode.equals("408")) { iconText.setText(Html.fromHtml("&#xF128;")); }
        else if (iconcode.equals("409")) { iconText.setText(Html.fromHtml("&#xF129;")); }
        else if (iconcode.equals("410")) { iconText.setText(Html.fromHtml("&#xF12A;")); }
        else if (iconcode.equals("499")) { iconText.setText(Html.fromHtml("&#xF12D;")); }
        else if (iconcode.equals("500")) { iconText.setText(Html.fromHtml("&#xF12E;")); }
        else if (iconcode.equals("501")) { iconText.setText(Html.fromHtml("&#xF12F;")); }
        else if (iconcode.equals("502")) { iconText.setText(Html.fromHtml("&#xF130;")); }
        else if (iconcode.equals("503")) { iconText.setText(Html.fromHtml("&#xF131;")); }
        else if (iconcode.equals("504")) { iconText.setText(Html.fromHtml("&#xF132;")); }
        else if (iconcode.equals("507")) { iconText.setText(Html.fromHtml("&#xF133;")); }
        else if (iconcode.equals("508")) { iconText.setText(Html.fromHtml("&#xF134;")); }
        else if (iconcode.equals("509")) { iconText.setText(Html.fromHtml("&#xF135;")); }
        else if (iconcode.equals("510")) { iconText.setText(Html.fromHtml("&#xF136;")); }
        else if (iconcode.equals("511")) { iconText.setText(Html.fromHtml("&#xF137;")); }
        else if (iconcode.equals("512")) { iconText.setText(Html.fromHtml("&#xF138;")); }
        else if (iconcode.equals("513")) { iconText.setText(Html.fromHtml("&#xF139;")); }
        else if (iconcode.equals("514")) { iconText.setText(Html.fromHtml("&#xF13A;")); }
        else if (iconcode.equals("515")) { iconText.setText(Html.fromHtml("&#xF13B;")); }
        else if (iconcode.equals("900")) { iconText.setText(Html.fromHtml("&#xF144;")); }
        else if (iconcode.equals("901")) { iconText.setText(Html.fromHtml("&#xF145;")); }
        else { iconText.setText(Html.fromHtml("&#xF146;")); }
        // Joins low, a degree sign, a space and tilde, then high: "3" and "12" give "3℃ ~12℃".
        tempText.setText(low + "℃" + " ~" + high + "℃");
    }

    /**
     * The visibility argument applies to the whole weather block and is set together with its
     * listener.
     */
    public void setWeatherClickListener(int visibility, OnClickListener l) { weatherLayout.setVisibility(visibility); weatherLayout.setOnClickListener(l); }
    public void setLeftBackVisible(int visible) { leftBackButton.setVisibility(visible); }
    public void setOnLeftBackClickListener(OnClickListener l) { leftBackButton.setOnClickListener(l); }
    /**
     * Setting a listener also forces the right button area visible.
     */
    public void setRightImageClickListener(OnClickListener l) { rightButtonLayout.setVisibility(VISIBLE); rightButtonLayout.setOnClickListener(l); }
    public void setTitleText(String text) {
        // The title font is loaded from assets and applied to both title views on each call.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MGQ8200.ttf");
        titleOne.setTypeface(typeface);
        titleTwo.setTypeface(typeface);
        // titleOne gets this fixed text whatever the argument is.
        titleOne.setText("\u1832\u1824\u182f\u1820\u182d\u1820\u1828");
        titleTwo.setText(text);
        titleOne.setSelected(true);
        titleTwo.setSelected(true);
    }
}
