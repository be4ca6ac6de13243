/*
 * Runs the photo editing screen: it shows the picture held in clob.oop and lets the user place a
 * photo from the device gallery in a SandboxView. On top of that the user can lay a frame and a
 * semi-transparent overlay, add stickers and styled text as ClipArt views on layBg, and save what
 * rlsave draws as a PNG. Most toolbar buttons open a dialog or a strip whose item listeners change
 * views in place. Several tools first call disableall, which calls disableAll on each ClipArt. The
 * inner adapters feed the overlay grid, frame strip and font list, and saveImage hands the written
 * file's uri to Share_activity through clob.
 */
package global.myphotoinvitationcardmaker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Keeps the editing state in fields shared by its listeners: the text tool's dialog views are
 * looked up again each time addtext runs, while the seek bar and clip art counter live for the
 * whole screen.
 */
public class EditImage extends Activity {

	ImageAdapter adapter;
	ImageAdapter1 adapter1;
	ImageView btnSave;
	DataListAdapterShader shaderGridAdpter;
	LinearLayout shader_layout, bottom;
	ImageView imageView, backtext, imageView1, frameback, brightness, contras,
			bcolor;
	RippleView gallary, frame, sticker, overlay, backbutton, imgsave, imgText;
	RelativeLayout maineffecet, rlsave, layout, layBg;
	/**
	 * Request code sent with the gallery pick intent; onActivityResult handles a result only when
	 * it carries this same value.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * The first clip art gets 1000 and the next 1001, because setId reads count before the
	 * increment.
	 */
	int count = 1000;// id of the next clip art, so each one can be identified
	Gallery gallery_frame, gallery_overlay;
	GridView gridViewColor, gridemoji, gridover, gridview_shader;
	/**
	 * Holds the SandboxView for the photo picked last; each new pick replaces it.
	 */
	SandboxView view;
	InputMethodManager imanager;
	EditText editAddText;
	/**
	 * Each dialog field is assigned a new Dialog every time its tool opens.
	 */
	Dialog localDialog, overlayDialog, emojiDialog;
	/**
	 * localBitmap holds the texture decoded on the last shader tap; bmp is only cleared when back
	 * is pressed.
	 */
	Bitmap localBitmap, bmp;
	SeekBar coseek, overlayseek;
	int br1;
	Button candy, text, metal;

	/**
	 * Asset file names of the ten text fonts; the font list shows row i in font[i], and its
	 * listeners map position i to the same names, 0 to a1.ttf through 9 to a10.ttf.
	 */
	String[] font = { "a1.ttf", "a2.TTF", "a3.ttf", "a4.ttf", "a5.ttf",
			"a6.ttf", "a7.ttf", "a8.ttf", "a9.ttf", "a10.ttf" };
	Button mBtnShades, mBtnFont, mBtnColor;
	ListView mListFontFace;
	EditText mTxtContent;
	TextView mTxtPreview;

	/**
	 * Eight text colours picked by positions 0 to 7 of the colour grid; position 8 opens a free
	 * picker instead, so this array has one entry fewer than color.
	 */
	int mTextColor[] = { Color.parseColor("#f44236"),
			Color.parseColor("#e91d62"), Color.parseColor("#9b27b0"),
			Color.parseColor("#3e50b4"), Color.parseColor("#2095f2"),
			Color.parseColor("#019587"), Color.parseColor("#4baf4f"),
			Color.parseColor("#fdc006") };

	/**
	 * Swatch drawables shown in the colour grid, nine in all; initColors treats the ninth, index
	 * 8, as the custom colour button.
	 */
	int color[] = { R.drawable.color1, R.drawable.color2, R.drawable.color3,
			R.drawable.color4, R.drawable.color5, R.drawable.color6,
			R.drawable.color7, R.drawable.color8, R.drawable.button20,

	};
	/**
	 * Which shader set the shader grid is showing: 0 candy, 1 hot metal, 2 text. The grid listener
	 * picks its array by this value.
	 */
	int shader_postion = 0;
	int cl = Color.BLUE;

	int color1 = Color.YELLOW;

	/**
	 * Looks up the views, fills the frame strip, shows the starting picture and wires the toolbar
	 * listeners; the gallery photo only arrives later, through onActivityResult.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editimage);

		imageView = (ImageView) findViewById(R.id.img_editimage);
		overlayseek = (SeekBar) findViewById(R.id.sk_ovrlayseekbar);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		layBg = (RelativeLayout) findViewById(R.id.laybg);
		gallary = (RippleView) findViewById(R.id.img_gallary);
		frameback = (ImageView) findViewById(R.id.btn_frameback);

		sticker = (RippleView) findViewById(R.id.img_sticker);
		overlay = (RippleView) findViewById(R.id.img_overlay);
		frame = (RippleView) findViewById(R.id.img_frame);
		backbutton = (RippleView) findViewById(R.id.imgback_edit);
		imgsave = (RippleView) findViewById(R.id.img_save);
		imgText = (RippleView) findViewById(R.id.img_text);

		maineffecet = (RelativeLayout) findViewById(R.id.ly_maineffect);
		// strip of frames to choose from
		gallery_frame = (Gallery) findViewById(R.id.gallary_frame1);
		// The frame strip draws clob.frameimg, and its item listener reads the same array by
		// position, except that position 0 clears the frame.
		adapter1 = new ImageAdapter1(EditImage.this, clob.frameimg);
		gallery_frame.setAdapter(adapter1);
		rlsave = (RelativeLayout) findViewById(R.id.middel);

		// Every branch below sets the same bitmap, clob.oop, so the picture appears when clob.no
		// is 0 to 4 and clob.pos is 0 to 7; for any other pair imageView keeps what the layout
		// gives it.
		if (clob.no == 0) {
			if (clob.pos == 0) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 1) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 2) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 3) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 4) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 5) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 6) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 7) {
				imageView.setImageBitmap(clob.oop);
			}
		} else if (clob.no == 1) {
			if (clob.pos == 0) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 1) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 2) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 3) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 4) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 5) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 6) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 7) {
				imageView.setImageBitmap(clob.oop);
			}
		} else if (clob.no == 2) {
			if (clob.pos == 0) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 1) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 2) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 3) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 4) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 5) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 6) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 7) {
				imageView.setImageBitmap(clob.oop);
			}
		} else if (clob.no == 3) {
			if (clob.pos == 0) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 1) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 2) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 3) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 4) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 5) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 6) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 7) {
				imageView.setImageBitmap(clob.oop);
			}
		} else if (clob.no == 4) {
			if (clob.pos == 0) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 1) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 2) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 3) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 4) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 5) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 6) {
				imageView.setImageBitmap(clob.oop);
			} else if (clob.pos == 7) {
				imageView.setImageBitmap(clob.oop);
			}
		}
		// pick a picture from the gallery
		gallary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Asks the media store picker for one image; the result comes back to
				// onActivityResult with RESULT_LOAD_IMAGE as its request code.
				Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(i, RESULT_LOAD_IMAGE);

			}
		});

		// shows the sticker dialog
		sticker.setOnClickListener(new OnClickListener() {

			// the chosen sticker is added to the layer as a clip art
			@Override
			public void onClick(View v) {
				// A new dialog and adapter are built on each click, so the sticker grid always
				// starts from clob.mThumbIds_emogies.
				emojiDialog = new Dialog(EditImage.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				emojiDialog.setCancelable(true);
				emojiDialog.setContentView(R.layout.emoji_dialog);

				gridemoji = (GridView) emojiDialog.findViewById(R.id.gv_emoji);
				ImageAdapter_Emogies adp = new ImageAdapter_Emogies(
						EditImage.this, clob.mThumbIds_emogies);
				gridemoji.setAdapter(adp);

				emojiDialog.show();
				gridemoji.setOnItemClickListener(new OnItemClickListener() {

					// after a sticker is selected the dialog is dismissed
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						emojiDialog.dismiss();
						// The grid position indexes clob.mThumbIds_emogies, the same array the
						// adapter draws, so the clip art shows the tapped sticker.
						final ClipArt ca = new ClipArt(EditImage.this);

						ca.image.setImageResource(clob.mThumbIds_emogies[position]);

						layBg.addView(ca);

						// Ids are handed out after the view is added, in the order the clip arts
						// are created.
						ca.setId(count++);
						// Tapping a clip art calls disableall, which runs disableAll on every
						// ClipArt on layBg, this one included.
						ca.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								disableall();
							}
						});
					}
				});
			}
		});

		// overlay button click
		overlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built fresh on each click like the sticker dialog; the grid lists
				// clob.overlayimg.
				overlayDialog = new Dialog(EditImage.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				overlayDialog.setCancelable(true);
				overlayDialog.setContentView(R.layout.overlay_dialog);
				gridover = (GridView) overlayDialog
						.findViewById(R.id.grv_discarditem);
				adapter = new ImageAdapter(EditImage.this, clob.overlayimg);
				gridover.setAdapter(adapter);
				overlayDialog.show();

				gridover.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, final View v,
							int position, long id) {
						try {
							// The overlay view is found again on each pick and kept in imageView1,
							// which the seek bar listener also writes to; alpha 0 hides it, and
							// for position 0 it stays at 0.
							imageView1 = (ImageView) findViewById(R.id.iv_overlayImg1);
							imageView1.setAlpha(0);

							// Position 0 is the clear entry: it shows a transparent drawable and
							// hides the opacity bar.
							if (position == 0) {
								imageView1.setImageResource(R.drawable.trans);
								imageView1.setPadding(0, 0, 5, 0);
								overlayseek.setVisibility(View.GONE);

								overlayDialog.dismiss();
							} else {

								// Any other position shows that overlay and resets the opacity bar
								// to 100 of 255. The bar calls no listener when it already stands
								// at 100, so the overlay takes the bar's value here.
								imageView1
										.setImageResource(clob.overlayimg[position]);
								overlayseek.setProgress(100);
								imageView1.setAlpha(overlayseek.getProgress());
								overlayseek.setVisibility(View.VISIBLE);

								overlayDialog.dismiss();
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				});

			}
		});
		// the seek bar sets the opacity of the overlay
		overlayseek.setMax(255);

		// The range 0 to 255 matches ImageView.setAlpha(int), so 100 of 255 is about 39 percent
		// opaque. It is set before the listener below is attached, so no callback fires here.
		overlayseek.setProgress(100);

		overlayseek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Every change, whether made by the user or by setProgress, is written straight to
			// imageView1 as its alpha; for example, progress 255 shows the overlay fully opaque.
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				imageView1.setAlpha(progress);

			}
		});

		// Leaves frame mode: hides the strip and this button, and brings back the overlay, sticker
		// and gallery buttons that the frame button hid.
		frameback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				maineffecet.setVisibility(View.VISIBLE);
				gallery_frame.setVisibility(View.GONE);
				frameback.setVisibility(View.GONE);
				overlay.setVisibility(View.VISIBLE);
				sticker.setVisibility(View.VISIBLE);
				gallary.setVisibility(View.VISIBLE);
				disableall();
			}
		});

		// Toggles the frame strip: one click shows the strip and the back button, the next hides
		// them, and either way the overlay, sticker and gallery buttons are hidden. disableall
		// runs first, so the branch below decides frameback's final visibility.
		frame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				disableall();
				overlay.setVisibility(View.GONE);
				sticker.setVisibility(View.GONE);
				gallary.setVisibility(View.GONE);
				maineffecet.setVisibility(View.VISIBLE);

				if (gallery_frame.getVisibility() == View.GONE) {
					gallery_frame.setVisibility(View.VISIBLE);
					frameback.setVisibility(View.VISIBLE);
				} else {
					gallery_frame.setVisibility(View.GONE);
					frameback.setVisibility(View.GONE);
				}
			}

		});
		// Position 0 clears the frame with the transparent drawable; any other position shows
		// clob.frameimg at that index in iv_frameImg1.
		gallery_frame.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				try {
					ImageView imageViewff = (ImageView) findViewById(R.id.iv_frameImg1);
					if (position == 0) {
						imageViewff.setImageResource(R.drawable.trans);
						imageViewff.setPadding(0, 0, 5, 0);
					} else {
						imageViewff.setImageResource(clob.frameimg[position]);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		// Setting even an empty listener makes layBg clickable, so it takes the taps that land on
		// it and not on a clip art.
		layBg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		backbutton.setOnClickListener(new OnClickListener() {

			// closes this screen
			@Override
			public void onClick(View v) {
				// Clearing clob.uri_path drops the uri kept from an earlier save before the screen
				// closes; the ACTION_CLOSE broadcast goes to any receiver registered for that
				// action.
				clob.uri_path = null;
				sendBroadcast(new Intent("ACTION_CLOSE"));

				finish();

			}
		});

		imgsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				saveImage();
			}
		});

		// opens the add text dialog
		imgText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				addtext();
			}
		});

	}

	/**
	 * Builds the text dialog from scratch on each call and reassigns the text-tool fields to this
	 * dialog's views; the colour, shader and save listeners then act on these views.
	 */
	private void addtext() {
		disableall();
		localDialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		localDialog.setCancelable(true);
		localDialog.setContentView(R.layout.addtext_dialogbox);

		mTxtContent = (EditText) localDialog.findViewById(R.id.txtContent);
		mTxtPreview = (TextView) localDialog.findViewById(R.id.txtPreview);
		mListFontFace = (ListView) localDialog.findViewById(R.id.lstFonts1);

		shader_layout = (LinearLayout) localDialog
				.findViewById(R.id.shader_layout);
		gridViewColor = (GridView) localDialog.findViewById(R.id.gridview_color);
		mBtnFont = (Button) localDialog.findViewById(R.id.btnFonts);
		mBtnShades = (Button) localDialog.findViewById(R.id.btnShader);
		mBtnColor = (Button) localDialog.findViewById(R.id.btnColor);

		candy = (Button) localDialog.findViewById(R.id.candy);
		metal = (Button) localDialog.findViewById(R.id.metal);
		text = (Button) localDialog.findViewById(R.id.text);
		btnSave = (ImageView) localDialog.findViewById(R.id.btnSave);
		layout = (RelativeLayout) localDialog.findViewById(R.id.layout123456);

		backtext = (ImageView) localDialog.findViewById(R.id.backtext);
		gridview_shader = (GridView) localDialog
				.findViewById(R.id.gridview_shader);

		// initColors sets the adapter on gridViewColor, so it has to run after the lookups above.
		initColors();
		// list of the font faces
		mListFontFace.setAdapter(new dataListAdapter(this, font));

		// Position i loads font[i] from assets; a new Typeface is created on every tap.
		mListFontFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View v,
					int position, long id) {

				if (position == 0) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a1.ttf"));
				} else if (position == 1) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a2.TTF"));
				}

				else if (position == 2) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a3.ttf"));
				}

				else if (position == 3) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a4.ttf"));
				}

				else if (position == 4) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a5.ttf"));
				}

				else if (position == 5) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a6.ttf"));
				}

				else if (position == 6) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a7.ttf"));
				}

				else if (position == 7) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a8.ttf"));
				}

				else if (position == 8) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a9.ttf"));
				}

				else if (position == 9) {

					mTxtPreview.setTypeface(Typeface.createFromAsset(
							getAssets(), "a10.ttf"));
				}

			}
		});

		// The shader grid opens with the candy set.
		shaderGridAdpter = new DataListAdapterShader(getApplicationContext(),
				clob.image_ids_candy);
		gridview_shader.setAdapter(shaderGridAdpter);

		// Each keystroke copies the whole field into the preview, so the preview always matches
		// the field.
		mTxtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				changePreviewText();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The keyboard is hidden when the field loses focus; the manager is looked up once and
		// kept in imanager.
		mTxtContent.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					if (imanager == null) {
						imanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					}
					imanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});

		mListFontFace
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterview,
							View v, int position, long id) {
						if (position == 0) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a1.ttf"));
						}

						else if (position == 1) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a2.TTF"));
						}

						else if (position == 2) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a3.ttf"));
						}

						else if (position == 3) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a4.ttf"));
						}

						else if (position == 4) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a5.ttf"));
						}

						else if (position == 5) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a6.ttf"));
						}

						else if (position == 6) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a7.ttf"));
						}

						else if (position == 7) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a8.ttf"));
						}

						else if (position == 8) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a9.ttf"));
						}

						else if (position == 9) {

							mTxtPreview.setTypeface(Typeface.createFromAsset(
									getAssets(), "a10.ttf"));
						}

					}
				});

		// The three tab buttons each show one of the font list, shader panel and colour grid and
		// hide the other two.
		mBtnFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mListFontFace.setVisibility(View.VISIBLE);
				shader_layout.setVisibility(View.GONE);
				gridViewColor.setVisibility(View.GONE);

			}
		});

		mBtnShades.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mListFontFace.setVisibility(View.GONE);
				shader_layout.setVisibility(View.VISIBLE);
				gridViewColor.setVisibility(View.GONE);

			}
		});

		mBtnColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mListFontFace.setVisibility(View.GONE);
				shader_layout.setVisibility(View.GONE);
				gridViewColor.setVisibility(View.VISIBLE);

			}
		});

		backtext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				localDialog.dismiss();
			}
		});

		// candy, metal and text each swap the grid to another shader set and record which set in
		// shader_postion, so the grid listener decodes from the array the grid shows.
		candy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				shader_postion = 0;

				shaderGridAdpter = new DataListAdapterShader(
						getApplicationContext(), clob.image_ids_candy);
				gridview_shader.setAdapter(shaderGridAdpter);
			}
		});

		metal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				shader_postion = 1;

				shaderGridAdpter = new DataListAdapterShader(
						getApplicationContext(), clob.image_ids_hot_metal);
				gridview_shader.setAdapter(shaderGridAdpter);
			}
		});

		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				shader_postion = 2;

				shaderGridAdpter = new DataListAdapterShader(
						getApplicationContext(), clob.image_ids_text);
				gridview_shader.setAdapter(shaderGridAdpter);
			}
		});

		// Decodes the tapped texture and sets it as a shader on the preview's paint, so the glyphs
		// are filled with the image instead of a flat colour.
		gridview_shader.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View v,
					int position, long id) {
				if (shader_postion == 0) {
					localBitmap = BitmapFactory.decodeResource(getResources(),
							clob.image_ids_candy[position]);
				} else if (shader_postion == 1) {

					localBitmap = BitmapFactory.decodeResource(getResources(),
							clob.image_ids_hot_metal[position]);

				} else if (shader_postion == 2) {

					localBitmap = BitmapFactory.decodeResource(getResources(),
							clob.image_ids_text[position]);
				}

				// MIRROR tiling repeats the texture, flipped at each edge, so text larger than the
				// image is still filled.
				BitmapShader localBitmapShader = new BitmapShader(localBitmap,
						Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

				mTxtPreview.getPaint().setShader(localBitmapShader);
				// invalidate is needed because changing the paint's shader does not by itself
				// redraw the view.
				mTxtPreview.invalidate();

			}
		});

		// Turns the preview into a sticker: blank or whitespace-only text adds nothing, but the
		// dialog is closed either way.
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mTxtPreview.getText() != null
						&& mTxtPreview.getText().toString().trim().length() > 0) {

					// The bitmap has the preview's current size, so the clip art shows exactly
					// what the preview drew, shader or colour included.
					Bitmap localBitmap = Bitmap.createBitmap(mTxtPreview
							.getWidth(), mTxtPreview.getHeight(),
							Bitmap.Config.ARGB_8888);

					mTxtPreview.draw(new Canvas(localBitmap));

					Drawable d = new BitmapDrawable(getResources(), localBitmap);

					final ClipArt ca = new ClipArt(EditImage.this);

					ca.image.setImageDrawable(d);

					layBg.addView(ca);

					ca.setId(count++);

				}
				localDialog.cancel();

			}
		});
	
		localDialog.show();
	}

	/**
	 * Fills the colour grid from color and turns each tap into a text colour for the preview.
	 */
	protected void initColors() {

		gridViewColor.setAdapter(new DataListAdapterColor(
				getApplicationContext(), color));

		gridViewColor.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View v,
					int position, long id) {

				// the last entry opens a color picker
				if (position == 8) {

					// The custom picker starts at green; on OK the shader is cleared before the
					// colour is set, because a paint shader is drawn in place of the text colour.
					@SuppressWarnings("deprecation")
					AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(
							EditImage.this, Color.GREEN, true,
							new AmbilWarnaDialog.OnAmbilWarnaListener() {

								public void onCancel(AmbilWarnaDialog dialog) {
								}

								public void onOk(AmbilWarnaDialog dialog, int pickedColor) {

									mTxtPreview.getPaint().setShader(null);
									mTxtPreview.setTextColor(pickedColor);
								}
							});
					colorDialog.show();

				} else {

					// Fixed colours get the same clearing; position p uses mTextColor[p], so for
					// example position 2 gives #9b27b0.
					mTxtPreview.getPaint().setShader(null);
					mTxtPreview.setTextColor(mTextColor[position]);
				}

			}
		});
	}

	/**
	 * Called by the text watcher on every change, so it always copies the full current text and
	 * never a partial edit.
	 */
	private void changePreviewText() {

		mTxtPreview.setText(mTxtContent.getText().toString());
	}

	// deselects all clip arts and hides the frame back button and the overlay seek bar
	public void disableall() {
		// Only ClipArt children are told to drop their selection; other children of layBg are
		// skipped.
		for (int i = 0; i < layBg.getChildCount(); i++) {
			if (layBg.getChildAt(i) instanceof ClipArt) {
				((ClipArt) layBg.getChildAt(i)).disableAll();
			}

			frameback.setVisibility(View.GONE);
			overlayseek.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {

		// Drops the bmp reference before the default back handling finishes the screen.
		bmp = null;

		super.onBackPressed();
	}

	/**
	 * Feeds the overlay grid with one item per id in the given array; each row is inflated anew
	 * and filled through Picasso.
	 */
	public class ImageAdapter extends BaseAdapter {

		public class Holder {

			ImageView img;
		}

		int imageId[];
		LayoutInflater inflater;

		// Variables
		private Context context;

		public ImageAdapter(Context c, int overlays[]) {

			context = c;
			imageId = overlays;// ids of the overlay images
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return imageId.length;

		}

		@Override
		public Object getItem(int position) {
			return position;

		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View rowView;
			rowView = inflater.inflate(R.layout.overlayitem, null);

			holder.img = (ImageView) rowView.findViewById(R.id.iv_overlayitem);
			// Rows load from clob.overlayimg and not from imageId; the overlay button passes that
			// same array, so the two agree.
			Picasso.with(getApplicationContext())
					.load(clob.overlayimg[position]).into(holder.img);
			return rowView;
		}
	}

	/**
	 * Feeds the frame strip the same way, loading imageId[position] with Picasso into a freshly
	 * inflated row.
	 */
	public class ImageAdapter1 extends BaseAdapter {

		public class Holder {

			ImageView img;
		}

		int imageId[];
		LayoutInflater inflater;

		// Global Variables
		private Context context;

		public ImageAdapter1(Context c, int[] frames) {

			context = c;
			imageId = frames;// ids of the frame images
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/* Return The size of the imageId. */
		public int getCount() {
			return imageId.length;

		}

		public Object getItem(int position) {
			return position;

		}

		public long getItemId(int position) {
			return position;

		}

		/* Returns a new imageviews to be displayed. */
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View rowView;
			rowView = inflater.inflate(R.layout.frameitem, null);

			holder.img = (ImageView) rowView.findViewById(R.id.iv_frameitem);
			Picasso.with(context).load(imageId[position]).into(holder.img);
			return rowView;

		}
	}

	/**
	 * Lists the font files for the text dialog; submain holds the asset names.
	 */
	public class dataListAdapter extends BaseAdapter {
		Context context;
		String[] submain;

		/**
		 * getCount reads submain.length, so only the two-argument form yields a usable adapter.
		 */
		public dataListAdapter() {
			context = null;
			submain = null;
		}

		public dataListAdapter(Context context1, String[] text) {
			context = context1;
			submain = text;
		}

		public int getCount() {
			return submain.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated fresh; the label is first set to the file name and then
			// replaced by "Text Font", so every row reads the same words, each drawn in the font
			// at its position.
			View row = getLayoutInflater().inflate(R.layout.spinner1, parent,
					false);
			TextView title = (TextView) row.findViewById(R.id.textViewFont);
			title.setText(submain[position]);
			title.setTypeface(Typeface.createFromAsset(context.getAssets(),
					submain[position]));
			title.setText("Text Font");
			return row;
		}
	}

	/**
	 * Handles only a successful gallery pick: it reads the file path from the media store's DATA
	 * column, decodes that file and shows it in a new SandboxView that replaces any earlier one.
	 */
	@SuppressWarnings("static-access")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == RESULT_LOAD_IMAGE
				&& resultCode == Activity.RESULT_OK && null != data) {
			Uri selectedImage = data.getData();// URI of the picked image
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);

			// move to first row
			cursor.moveToFirst();
			// Clearing rl_selectimg first keeps one picked photo on screen at a time.
			RelativeLayout image = (RelativeLayout) findViewById(R.id.rl_selectimg);
			image.removeAllViews();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);

			cursor.close();

			view = new SandboxView(EditImage.this,
					BitmapFactory.decodeFile(picturePath));
			image.addView(view);
			// Makes the save button visible once a photo is in place.
			imgsave.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Returns the path in the DATA column of the first row, or the four-letter string "null" when
	 * the cursor has no such column.
	 */
	private String getRealPathFromURI(Uri contentURI) {
		Cursor cursor = getContentResolver().query(contentURI, null, null,
				null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		System.out.println("idx = " + idx);
		if (idx == -1) {
			return "null";
		} else {
			return cursor.getString(idx);
		}
	}

	/**
	 * Starts an interstitial ad, then writes what rlsave draws to a new PNG on external storage.
	 * After a good write it asks the media scanner to index the file and opens Share_activity.
	 */
	private void saveImage() {

		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(clob.Interstitial);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		// loadAd returns before the ad arrives, so the listener below shows the ad when onAdLoaded
		// fires.
		interstitialAd.loadAd(adRequest);
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

		interstitialAd.setAdListener(new AdListener() {

			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			public void onAdFailedToLoad(int errorcode) {
			}
		});

		// disableall runs first so that the clip arts are deselected before rlsave's pixels are
		// captured.
		disableall();
		rlsave.setDrawingCacheEnabled(true);
		// The saved picture is what rlsave currently draws; the cache is turned off again once the
		// write ends, whether it worked or not.
		clob.bitmap = rlsave.getDrawingCache();

		// Files go in a Myphotoinvitationcard folder at the root of external storage; mkdirs just
		// returns false when the folder already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Myphotoinvitationcard");
		myDir.mkdirs();

		// The name carries System.currentTimeMillis, so saves made in different milliseconds get
		// different names.
		final File file = new File(myDir, "Background " + System.currentTimeMillis()
				+ ".png");

		// clob keeps the path and a parsed uri before the write; after a good write the uri is
		// rebuilt with Uri.fromFile, so later screens get a file uri.
		clob.pass_st1 = file.getPath();
		clob.uri_path = Uri.parse(clob.pass_st1);

		if (file.exists()) {
			file.delete();
		}
		try {

			if (!file.exists()) {
				file.createNewFile();
			}
			// The inner finally closes the stream even when compress fails, before the outer
			// handler reports the error.
			FileOutputStream ostream = new FileOutputStream(file);
			try {
				// compress reports a failed write by returning false.
				if (!clob.bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream)) {
					throw new IOException("Could not write " + file);
				}
			} finally {
				ostream.close();
			}
			Toast.makeText(getApplicationContext(), "Save Successfully",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// A failed write is not scanned or shared.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Save Failed",
					Toast.LENGTH_SHORT).show();
			return;
		} finally {
			rlsave.setDrawingCacheEnabled(false);
		}

		// Reached only after a good write, since the catch returns; the scan broadcast asks the
		// media scanner to index the new file.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(clob.pass_st1);
		clob.uri_path = Uri.fromFile(f);
		mediaScanIntent.setData(clob.uri_path);
		this.sendBroadcast(mediaScanIntent);

		Intent i = new Intent(this, Share_activity.class);
		// If a Share_activity is already in this task, CLEAR_TOP closes the activities above it
		// and brings it forward.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
