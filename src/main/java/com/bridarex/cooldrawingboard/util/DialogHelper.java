/*
 * Builds and shows the app's modal dialogs through static methods, each creating a fresh dialog,
 * wiring its buttons and controls to local lambdas, and handing results back through Runnables or
 * small callback interfaces. No state is kept between calls; whatever a dialog gathers lives only
 * in its own views and captured locals until a confirm button reads them. Most dialogs get the
 * same rounded window background, applied after create() because the window exists only then.
 * Confirm callbacks are null-checked, so a caller may pass null and get a dialog that does nothing
 * on confirm.
 */
package com.bridarex.cooldrawingboard.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.bridarex.cooldrawingboard.WhiteboardMoreActivity;
import com.bridarex.cooldrawingboard.R;
import com.bridarex.cooldrawingboard.view.DrawingView;

/**
 * Static-only helper with no fields, so any activity holding the needed views can call any method
 * in any order.
 */
public class DialogHelper {

    /**
     * Finishes at once when the canvas is empty; otherwise offers three ways out. Each button
     * dismisses first, then runs its save Runnable, then finishes, so save work done synchronously
     * inside the Runnable completes before finish() is called.
     */
    public static void showExitConfirmDialog(Activity activity, DrawingView drawingView, Runnable onSaveGallery, Runnable onSaveHistory) {
        boolean hasContent = drawingView.hasContent();
        
        if (!hasContent) {
            activity.finish();
            return;
        }
        
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so layout params on the root of dialog_exit are not applied;
        // the dialog supplies its own container.
        View dialogView = inflater.inflate(R.layout.dialog_exit, null);
        
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        
        // getWindow() is only available once create() has run; the check skips styling when there
        // is no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        
        // The Runnable decides what is saved; this button only orders dismiss, save, finish.
        dialogView.findViewById(R.id.btn_save_history).setOnClickListener(v -> {
            dialog.dismiss();
            if (onSaveHistory != null) {
                onSaveHistory.run();
            }
            activity.finish();
        });
        
        dialogView.findViewById(R.id.btn_save_gallery).setOnClickListener(v -> {
            dialog.dismiss();
            if (onSaveGallery != null) {
                onSaveGallery.run();
            }
            activity.finish();
        });
        
        // Discards the drawing: closes without running either save Runnable.
        dialogView.findViewById(R.id.btn_exit).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        
        dialog.show();
    }

    /**
     * Not cancelable, so back presses and outside taps do nothing and the user must pick one of
     * the three buttons.
     */
    public static void showPrivacyDialog(Activity activity, SharedPreferences prefs, Runnable onAgree, Class<?> privacyActivityClass) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(R.string.privacy_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_agree, (d, which) -> {
                    // apply() writes asynchronously, so the flag is visible in memory at once but
                    // may reach disk after onAgree has already run.
                    prefs.edit().putBoolean("privacy_accepted", true).apply();
                    Toast.makeText(activity, R.string.toast_thank_you, Toast.LENGTH_SHORT).show();
                    if (onAgree != null) {
                        onAgree.run();
                    }
                })
                .setNegativeButton(R.string.privacy_dialog_disagree, (d, which) -> activity.finish())
                .setNeutralButton(R.string.privacy_dialog_view, (d, which) -> {
                    // AlertDialog buttons dismiss the dialog on click, so after returning from the
                    // policy screen the dialog is gone unless the caller shows it again.
                    Intent intent = new Intent(activity, privacyActivityClass);
                    activity.startActivity(intent);
                })
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Confirmation wrapper: onClear runs only on the confirm button; cancel has a null listener,
     * which just dismisses.
     */
    public static void showClearLayerDialog(Context context, Runnable onClear) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.clear_layer_dialog_title)
                .setMessage(R.string.clear_layer_dialog_message)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> {
                    if (onClear != null) {
                        onClear.run();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Same shape as the clear dialog with different strings; only confirm runs onDelete.
     */
    public static void showDeleteLayerDialog(Context context, Runnable onDelete) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.delete_layer_dialog_title)
                .setMessage(R.string.delete_layer_dialog_message)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> {
                    if (onDelete != null) {
                        onDelete.run();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Rate now and never both set never_show_rating; later writes nothing, so the flag keeps its
     * old value. With a null prefs no choice is remembered.
     */
    public static void showRatingDialog(Activity activity, SharedPreferences prefs) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_dialog_title)
                .setMessage(R.string.rating_dialog_message)
                .setPositiveButton(R.string.rating_dialog_rate_now, (d, w) -> {
                    // The store is opened first and the flag is written afterwards in the same
                    // click.
                    rateApp(activity);
                    if (prefs != null) {
                        prefs.edit().putBoolean("never_show_rating", true).apply();
                    }
                })
                .setNegativeButton(R.string.rating_dialog_later, null)
                .setNeutralButton(R.string.rating_dialog_never, (d, w) -> {
                    if (prefs != null) {
                        prefs.edit().putBoolean("never_show_rating", true).apply();
                    }
                })
                .setCancelable(false)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Tries the market: scheme first, which resolves only when an installed app handles it;
     * ActivityNotFoundException falls back to the store's web page. NO_HISTORY drops the store
     * from the back stack once it is left, and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own
     * task instead of this app's.
     */
    private static void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Same confirm/cancel pattern as the layer dialogs; onDelete runs only on confirm.
     */
    public static void showDeleteObjectDialog(Context context, Runnable onDelete) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.delete_object_dialog_title)
                .setMessage(R.string.delete_object_dialog_message)
                .setPositiveButton(R.string.dialog_confirm, (d, w) -> {
                    if (onDelete != null) {
                        onDelete.run();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Tied to WhiteboardMoreActivity and records no preference, so it can be shown any number of
     * times; the market: intent carries no extra flags and falls back to the https store page.
     */
    public static void showRatingDialog2(WhiteboardMoreActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_go, (d, w) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName()));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
    }

    /**
     * Receives the final trimmed text and its styling; size is already at least 12 and color is a
     * packed ARGB int.
     */
    public interface TextInputCallback {
        void onTextConfirmed(String text, int size, int color, boolean bold, boolean italic, boolean underline, boolean shadow, boolean stroke);
    }

    /**
     * Collects text, size, color and five style toggles while listeners keep a live preview in
     * sync; nothing reaches the caller until the add button, which reads every control at that
     * moment. Blank or whitespace-only text is dropped without a callback.
     */
    public static void showTextInputDialog(Activity activity, int currentSize, TextInputCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_text_input, null);

        EditText editText = dialogView.findViewById(R.id.edit_text_content);
        SeekBar seekBar = dialogView.findViewById(R.id.seekbar_text_size);
        TextView txtSize = dialogView.findViewById(R.id.txt_text_size);
        TextView txtPreview = dialogView.findViewById(R.id.txt_preview);
        ToggleButton btnBold = dialogView.findViewById(R.id.btn_bold);
        ToggleButton btnItalic = dialogView.findViewById(R.id.btn_italic);
        ToggleButton btnUnderline = dialogView.findViewById(R.id.btn_underline);
        ToggleButton btnShadow = dialogView.findViewById(R.id.btn_shadow);
        ToggleButton btnStroke = dialogView.findViewById(R.id.btn_stroke);

        // Seeds the controls before the seek bar listener exists, so this first value skips the 12
        // floor: the label and preview show currentSize as given, while setProgress clamps it to
        // the bar's range.
        seekBar.setProgress(currentSize);
        txtSize.setText(String.valueOf(currentSize));
        txtPreview.setTextSize(currentSize);

        Button btnTimestamp = dialogView.findViewById(R.id.btn_insert_timestamp);
        Button btnDatestamp = dialogView.findViewById(R.id.btn_insert_date);

        // Both formats use the default locale and are built once per dialog, then used only from
        // click handlers on the UI thread; the second is a date-only pattern with literal
        // characters between its fields.
        final java.text.SimpleDateFormat dateTimeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
        final java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.getDefault());

        // Inserted at the selection start; any selected text is kept, not replaced.
        btnTimestamp.setOnClickListener(v -> {
            String timestamp = dateTimeFormat.format(new java.util.Date());
            int cursorPos = editText.getSelectionStart();
            editText.getText().insert(cursorPos, timestamp);
        });

        btnDatestamp.setOnClickListener(v -> {
            String date = dateFormat.format(new java.util.Date());
            int cursorPos = editText.getSelectionStart();
            editText.getText().insert(cursorPos, date);
        });

        // Rebuilds the preview from every toggle on any click instead of tracking which one
        // changed, so the preview always matches the toggle states. The stroke toggle is wired
        // here too, yet nothing in this listener reads it; its state is used only on confirm.
        View.OnClickListener styleListener = v -> {
            // Bold and italic merge into one Typeface style: both checked gives BOLD_ITALIC, one
            // gives that one, none gives NORMAL.
            int style = android.graphics.Typeface.NORMAL;
            if (btnBold.isChecked() && btnItalic.isChecked()) {
                style = android.graphics.Typeface.BOLD_ITALIC;
            } else if (btnBold.isChecked()) {
                style = android.graphics.Typeface.BOLD;
            } else if (btnItalic.isChecked()) {
                style = android.graphics.Typeface.ITALIC;
            }
            // A null family keeps the default typeface with the chosen style.
            txtPreview.setTypeface(null, style);

            // Sets or masks out only the underline flag, leaving the other paint flags untouched.
            if (btnUnderline.isChecked()) {
                txtPreview.setPaintFlags(txtPreview.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            } else {
                txtPreview.setPaintFlags(txtPreview.getPaintFlags() & (~android.graphics.Paint.UNDERLINE_TEXT_FLAG));
            }

            if (btnShadow.isChecked()) {
                // Radius 6 draws a half-transparent black shadow shifted 2 px right and down;
                // radius 0 removes the shadow layer.
                txtPreview.setShadowLayer(6, 2, 2, 0x80000000);
            } else {
                txtPreview.setShadowLayer(0, 2, 2, 0x80000000);
            }
        };

        btnBold.setOnClickListener(styleListener);
        btnItalic.setOnClickListener(styleListener);
        btnUnderline.setOnClickListener(styleListener);
        btnShadow.setOnClickListener(styleListener);
        btnStroke.setOnClickListener(styleListener);

        // Mirrors the field into the preview on each edit; an empty field shows a default string
        // instead of a blank preview.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    txtPreview.setText(s);
                } else {
                    txtPreview.setText(activity.getString(R.string.text_preview_default));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values under 12 are raised to 12 here and again on confirm, so dragging to 0
                // shows and returns 12; setTextSize reads the value as sp.
                int size = Math.max(12, progress);
                txtSize.setText(String.valueOf(size));
                txtPreview.setTextSize(size);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // One-element array so the click lambdas can change the chosen color; a plain local would
        // have to be effectively final.
        int[] selectedColor = new int[]{Color.BLACK};
        // Twelve swatches; the first, black, is the initial choice.
        int[] colors = {
                Color.BLACK, Color.RED, Color.BLUE, Color.GREEN,
                Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.DKGRAY,
                Color.WHITE, Color.parseColor("#FF5722"),
                Color.parseColor("#E91E63"), Color.parseColor("#9C27B0")
        };

        LinearLayout colorLayout = dialogView.findViewById(R.id.layout_text_colors);
        selectedColor[0] = colors[0];

        // One 36 dp round swatch per color, ringed 2 dp in light gray and spaced 4 dp on each
        // side.
        for (int color : colors) {
            View colorView = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dpToPx(activity, 36), dpToPx(activity, 36));
            params.setMargins(dpToPx(activity, 4), 0, dpToPx(activity, 4), 0);
            colorView.setLayoutParams(params);
            
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(color);
            bg.setStroke(dpToPx(activity, 2), Color.LTGRAY);
            colorView.setBackground(bg);

            // Stores the color, recolors the preview and repaints every ring: green for the
            // clicked view, light gray for the rest. The cast holds as long as the layout holds
            // only these swatches, each with a GradientDrawable background.
            colorView.setOnClickListener(v -> {
                selectedColor[0] = color;
                txtPreview.setTextColor(color);
                for (int i = 0; i < colorLayout.getChildCount(); i++) {
                    View child = colorLayout.getChildAt(i);
                    GradientDrawable drawable = (GradientDrawable) child.getBackground();
                    drawable.setStroke(dpToPx(activity, 2), child == v ? Color.parseColor("#4CAF50") : Color.LTGRAY);
                }
            });

            colorLayout.addView(colorView);
        }

        // Clicking the first swatch in code runs the same listener, so black starts highlighted
        // and applied to the preview.
        if (colorLayout.getChildCount() > 0) {
            View firstChild = colorLayout.getChildAt(0);
            firstChild.callOnClick();
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_dialog_title)
                .setView(dialogView)
                .setPositiveButton(R.string.dialog_add, (d, w) -> {
                    // Trimmed before the empty check, and the trimmed text is what the callback
                    // receives.
                    String text = editText.getText().toString().trim();
                    if (!text.isEmpty() && callback != null) {
                        callback.onTextConfirmed(
                                text,
                                Math.max(12, seekBar.getProgress()),
                                selectedColor[0],
                                btnBold.isChecked(),
                                btnItalic.isChecked(),
                                btnUnderline.isChecked(),
                                btnShadow.isChecked(),
                                btnStroke.isChecked()
                        );
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }
        dialog.show();
        // Focus is requested after show(), once the field is attached to the dialog's window.
        editText.requestFocus();
    }

    /**
     * Multiplies by display density and truncates: 36 dp at density 2.75 gives 99 px.
     */
    private static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * canvasScale is 1.0 plus 0.1 per seek step; saveAsPng false means JPEG, with jpgQuality shown
     * to the user as a percentage.
     */
    public interface SettingsCallback {
        void onSettingsSaved(boolean antiAlias, boolean smoothing, int smoothingLevel, boolean saveAsPng, int jpgQuality, float canvasScale);
    }

    /**
     * Loads the current values into the controls, keeps labels and the JPEG quality row in sync
     * while editing, and reports everything only on Save; Cancel, back or an outside tap discard
     * the edits.
     */
    public static void showSettingsDialog(Activity activity, boolean antiAlias, boolean pathSmoothing, int smoothingLevel, boolean saveAsPng, int jpgQuality, float canvasScaleFactor, SettingsCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_settings, null);

        Switch switchAntiAlias = dialogView.findViewById(R.id.switch_anti_alias);
        Switch switchSmoothing = dialogView.findViewById(R.id.switch_smoothing);
        SeekBar seekSmoothingLevel = dialogView.findViewById(R.id.seekbar_smoothing_level);
        TextView txtSmoothingLevel = dialogView.findViewById(R.id.txt_smoothing_level);
        RadioGroup radioFormat = dialogView.findViewById(R.id.radio_format);
        android.widget.LinearLayout layoutJpgQuality = dialogView.findViewById(R.id.layout_jpg_quality);
        SeekBar seekJpgQuality = dialogView.findViewById(R.id.seekbar_jpg_quality);
        TextView txtJpgQuality = dialogView.findViewById(R.id.txt_jpg_quality);
        SeekBar seekCanvasSize = dialogView.findViewById(R.id.seekbar_canvas_size);
        TextView txtCanvasSize = dialogView.findViewById(R.id.txt_canvas_size);

        switchAntiAlias.setChecked(antiAlias);
        switchSmoothing.setChecked(pathSmoothing);
        // The label shows the passed level even if setProgress clamps it to the bar's range.
        seekSmoothingLevel.setProgress(smoothingLevel);
        txtSmoothingLevel.setText(String.valueOf(smoothingLevel));
        radioFormat.check(saveAsPng ? R.id.radio_png : R.id.radio_jpg);
        // Quality row is visible only for JPEG, matching the radio listener below.
        layoutJpgQuality.setVisibility(saveAsPng ? View.GONE : View.VISIBLE);
        seekJpgQuality.setProgress(jpgQuality);
        txtJpgQuality.setText(jpgQuality + "%");
        // Inverse of the scale formula in the seek bar listeners: a factor of 1.5 gives level 5,
        // and 1.0 gives 0. Rounding keeps float error (1.9 gives 8.9999) from landing one step low;
        // a factor below 1.0 gives a negative level.
        int canvasLevel = Math.round((canvasScaleFactor - 1.0f) * 10);
        seekCanvasSize.setProgress(canvasLevel);
        // One decimal place, so a factor of 1.5 shows as 1.5x.
        txtCanvasSize.setText(String.format(java.util.Locale.getDefault(), "%.1fx", canvasScaleFactor));

        seekSmoothingLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtSmoothingLevel.setText(String.valueOf(progress));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        radioFormat.setOnCheckedChangeListener((group, checkedId) -> {
            // Shows the quality row only when JPEG is checked.
            layoutJpgQuality.setVisibility(checkedId == R.id.radio_png ? View.GONE : View.VISIBLE);
        });

        seekJpgQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtJpgQuality.setText(progress + "%");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekCanvasSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 5 gives 1.5 and shows 1.5x; Save uses the same formula.
                float scale = 1.0f + progress * 0.1f;
                txtCanvasSize.setText(String.format(java.util.Locale.getDefault(), "%.1fx", scale));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        }

        // These buttons come from the inflated layout, not the builder, so each must dismiss the
        // dialog itself.
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogView.findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (callback != null) {
                // Recomputed from the bar, so an untouched bar returns the rounded level: an
                // incoming 1.26 becomes level 3 and comes back as about 1.3.
                float scale = 1.0f + seekCanvasSize.getProgress() * 0.1f;
                // Anything other than radio_png checked counts as JPEG.
                callback.onSettingsSaved(
                        switchAntiAlias.isChecked(),
                        switchSmoothing.isChecked(),
                        seekSmoothingLevel.getProgress(),
                        radioFormat.getCheckedRadioButtonId() == R.id.radio_png,
                        seekJpgQuality.getProgress(),
                        scale
                );
            }
            // Dismisses after the callback, and also when callback is null.
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Uses the platform AlertDialog with a style resource instead of the shared window background.
     * The wheel's selected color supplies red, green and blue; the brightness bar drives the wheel
     * live through setBrightness, while the alpha bar is read only on confirm.
     */
    public static void showColorPickerDialog(Activity activity, DrawingView drawingView, OnColorPickedListener callback) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.RoundedAlertDialog);
        builder.setTitle("\u9009\u62E9\u989C\u8272");

        android.widget.LinearLayout layout = new android.widget.LinearLayout(activity);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Padding and the 600 by 600 wheel size are raw pixels, not dp, so they look smaller on
        // denser screens.
        layout.setPadding(32, 24, 32, 16);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        com.bridarex.cooldrawingboard.view.ColorWheelView colorWheelView = new com.bridarex.cooldrawingboard.view.ColorWheelView(activity);
        android.widget.LinearLayout.LayoutParams wheelParams = new android.widget.LinearLayout.LayoutParams(600, 600);
        wheelParams.gravity = Gravity.CENTER;
        colorWheelView.setLayoutParams(wheelParams);
        // The wheel and both bars start from the drawing view's current color.
        colorWheelView.setColor(drawingView.getCurrentColor());
        layout.addView(colorWheelView);

        TextView brightnessLabel = new TextView(activity);
        brightnessLabel.setText("\u4EAE\u5EA6");
        brightnessLabel.setPadding(0, 16, 0, 4);
        layout.addView(brightnessLabel);

        android.widget.SeekBar brightnessSeekBar = new android.widget.SeekBar(activity);
        brightnessSeekBar.setMax(100);
        float[] currentHsv = new float[3];
        android.graphics.Color.colorToHSV(drawingView.getCurrentColor(), currentHsv);
        // HSV value (0 to 1) scaled to 0 to 100 and truncated: 0.5 gives 50. It is set before the
        // listener is attached, so it does not call setBrightness.
        brightnessSeekBar.setProgress((int)(currentHsv[2] * 100));
        brightnessSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                colorWheelView.setBrightness(progress / 100f);
            }
            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {}
        });
        layout.addView(brightnessSeekBar);

        TextView alphaLabel = new TextView(activity);
        alphaLabel.setText("\u900F\u660E\u5EA6");
        alphaLabel.setPadding(0, 16, 0, 4);
        layout.addView(alphaLabel);

        android.widget.SeekBar alphaSeekBar = new android.widget.SeekBar(activity);
        alphaSeekBar.setMax(100);
        int currentAlpha = android.graphics.Color.alpha(drawingView.getCurrentColor());
        // Alpha 0 to 255 mapped to 0 to 100 and truncated: 128 gives 50, and confirm maps 50 back
        // to 127.5, truncated to 127.
        alphaSeekBar.setProgress((int)(currentAlpha / 255f * 100));
        layout.addView(alphaSeekBar);

        builder.setView(layout);

        builder.setPositiveButton("\u786E\u5B9A", (dialog, which) -> {
            int selectedColor = colorWheelView.getSelectedColor();
            // The wheel color's own alpha is dropped; its red, green and blue are rebuilt with the
            // bar's alpha.
            int alpha = (int)(alphaSeekBar.getProgress() / 100f * 255);
            int color = android.graphics.Color.argb(alpha, android.graphics.Color.red(selectedColor), android.graphics.Color.green(selectedColor), android.graphics.Color.blue(selectedColor));
            if (callback != null) {
                callback.onColorPicked(color);
            }
        });

        // Empty listener: the button only dismisses.
        builder.setNegativeButton("\u53D6\u6D88", (dialog, which) -> {
        });

        android.app.AlertDialog dialog = builder.create();
        
        // Button views exist only once the dialog is shown, so their text colors are set to black
        // in the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            android.widget.Button positiveButton = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            android.widget.Button negativeButton = dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(android.graphics.Color.BLACK);
            }
            if (negativeButton != null) {
                negativeButton.setTextColor(android.graphics.Color.BLACK);
            }
        });

        dialog.show();
        dialog.show();
    }
}
