/*
 * Holds the display settings for one list item, covering layout, sizing, margins, text styling,
 * icons, click handlers, badges, borders, shadows and state flags. Every field is private and is
 * reached only through a getter that returns it unchanged, so callers can read the values here but
 * not change them. Drawables, listeners, the items list and the anchor view are returned as the
 * same objects held here, so changes made through them show up in this config.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * Item 样式填充配置
 *
 */
public final class ItemConfig {

	/**
	 * Primitive fields default to 0 and booleans to false when never assigned, so a reader cannot
	 * tell an explicit zero from a setting that was never given.
	 */
	private int type;
	private int layoutRes;
	private int itemType;
	private int sortOrder;
	private int priority;
	private int spanCount;
	private int count;
	private String name;
	private String label;
	private String prefix;
	private String suffix;
	private String hint;
	private String placeholder;
	private String tag;
	private String url;

	private int width;
	private int height;
	private int minWidth;
	private int minHeight;
	private int maxWidth;
	private int maxHeight;
	/**
	 * Boxed Float, unlike the int sizes above, can be null, so a missing weight or ratio can be
	 * told apart from 0. Unboxing a null into a float throws NullPointerException.
	 */
	private Float weight;
	private Float ratio;
	private int margin;
	private int marginStart;
	private int marginEnd;
	private int marginTop;
	private int marginBottom;
	private int paddingBottom;
	private int offsetX;
	private int offsetY;

	private int textColor;
	private int hintColor;
	private int fontSize;
	/**
	 * Three separate TextStyle references for the top, left and bottom text; each is null unless
	 * assigned.
	 */
	private TextStyle topTextStyle;
	private TextStyle leftTextStyle;
	private TextStyle bottomTextStyle;
	/**
	 * A primitive float, so it defaults to 0, not 1, if left unassigned.
	 */
	private float alpha;
	private int letterSpacing;
	private int lineSpacing;
	private int gravity;
	private int gravityEnd;
	private int ellipsize;
	private int maxLines;

	private int leftIcon;
	private int rightIcon;
	private int iconSize;
	private int iconPadding;
	/**
	 * Boxed Integer values: null means no value was given, which is distinct from an explicit 0.
	 */
	private Integer iconTint;
	private Integer selectedColor;
	private Drawable icon;
	private Drawable image;
	private Drawable drawableLeft;
	private Drawable overlay;

	/**
	 * Both listeners are only held here for a caller to attach; nothing in this class invokes
	 * them.
	 */
	private View.OnClickListener clickListener;
	private View.OnClickListener secondaryClickListener;
	/**
	 * Kept as a plain List reference that getItems hands back without copying.
	 */
	private List<ViewClickHolder> items;

	/**
	 * Boxed like the other optional colors, so a null divider color or height means none was
	 * given.
	 */
	private Integer dividerColor;
	private Integer dividerHeight;

	/**
	 * null for any of these three boxed values means unset; badgeCount, being an int, falls back
	 * to 0 instead.
	 */
	private Integer color;
	private Integer badgeColor;
	private Integer badgeBackground;
	private int badgeCount;

	private int background;
	private int foreground;
	private int radius;
	private int cornerRadius;
	private int strokeColor;
	private int strokeWidth;
	private int elevation;
	private int shadowRadius;
	private int shadowOffset;
	private int shadowColor;
	/**
	 * All of these flags default to false, so visible, enabled and clickable read as false unless
	 * assigned.
	 */
	private boolean clickable;
	private boolean focusable;
	private boolean enabled;
	private boolean visible;
	private boolean selected;
	private boolean checkable;
	private boolean checked;
	private boolean dimmed;
	private boolean loading;
	private boolean required;

	private int contentGravity;
	private int orientation;
	/**
	 * Typed as CharSequence, unlike the String text fields, so it can hold styled text such as a
	 * Spanned.
	 */
	private CharSequence description;
	private String title;
	private int titleGravity;
	private int titleMaxLines;
	private String subtitle;
	private int subtitleGravity;
	private String detail;
	private String summary;
	private String note;
	private String caption;

	private String text;
	private String contentDescription;
	/**
	 * Holding a View reference keeps that view reachable for as long as this config is referenced.
	 */
	private View anchorView;
	
	private boolean dividerVisible;
	private int horizontalPadding;
	private int verticalPadding;
	private int drawablePadding;
	private int rowHeight;
	private int indent;
	private int inset;
	private int insetEnd;
	private int offset;
	private int scrollOffset;
	private boolean bold;

	public int getType() {
		return type;
	}

	
	public int getWidth() {
		return width;
	}

	
	public int getHeight() {
		return height;
	}

	public int getMinWidth() {
		return minWidth;
	}

	
	public int getMinHeight() {
		return minHeight;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	
	public int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * May return null; check it or store it as a Float before unboxing.
	 */
	public Float getWeight() {
		return weight;
	}

	
	/**
	 * Same null rule as getWeight.
	 */
	public Float getRatio() {
		return ratio;
	}

	
	public int getMargin() {
		return margin;
	}

	
	public int getMarginStart() {
		return marginStart;
	}

	
	public int getMarginEnd() {
		return marginEnd;
	}

	
	public int getMarginTop() {
		return marginTop;
	}

	
	public int getMarginBottom() {
		return marginBottom;
	}

	public int getTextColor() {
		return textColor;
	}

	
	public int getHintColor() {
		return hintColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	
	public TextStyle getTopTextStyle() {
		return topTextStyle;
	}

	
	public TextStyle getLeftTextStyle() {
		return leftTextStyle;
	}

	public TextStyle getBottomTextStyle() {
		return bottomTextStyle;
	}

	
	/**
	 * Returns 0 rather than full opacity when alpha was never assigned.
	 */
	public float getAlpha() {
		return alpha;
	}

	
	public int getLetterSpacing() {
		return letterSpacing;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	
	public int getGravity() {
		return gravity;
	}

	public int getGravityEnd() {
		return gravityEnd;
	}

	
	public int getEllipsize() {
		return ellipsize;
	}

	public int getMaxLines() {
		return maxLines;
	}

	
	public int getLeftIcon() {
		return leftIcon;
	}

	public int getRightIcon() {
		return rightIcon;
	}

	
	public int getIconSize() {
		return iconSize;
	}

	public int getIconPadding() {
		return iconPadding;
	}

	
	/**
	 * A null return means no tint was given; a caller should check it before unboxing into an int.
	 */
	public Integer getIconTint() {
		return iconTint;
	}

	public Integer getSelectedColor() {
		return selectedColor;
	}

	
	public Drawable getIcon() {
		return icon;
	}

	public Drawable getImage() {
		return image;
	}

	
	public Drawable getDrawableLeft() {
		return drawableLeft;
	}

	public Drawable getOverlay() {
		return overlay;
	}

	
	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public View.OnClickListener getSecondaryClickListener() {
		return secondaryClickListener;
	}

	
	/**
	 * Returns the stored list itself, so adding or removing through the result changes this
	 * config; may be null.
	 */
	public List<ViewClickHolder> getItems() {
		return items;
	}

	/**
	 * Both divider getters may return null when no divider setting was given.
	 */
	public Integer getDividerColor() {
		return dividerColor;
	}

	public Integer getDividerHeight() {
		return dividerHeight;
	}

	
	public Integer getColor() {
		return color;
	}

	public Integer getBadgeColor() {
		return badgeColor;
	}

	
	public Integer getBadgeBackground() {
		return badgeBackground;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	
	public int getForeground() {
		return foreground;
	}

	
	public int getCornerRadius() {
		return cornerRadius;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	
	public int getElevation() {
		return elevation;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	
	public boolean isClickable() {
		return clickable;
	}

	public boolean isFocusable() {
		return focusable;
	}

	
	/**
	 * False unless assigned, so code that hides items with visible == false hides them by default.
	 */
	public boolean isVisible() {
		return visible;
	}

	public boolean isChecked() {
		return checked;
	}

	
	public boolean isLoading() {
		return loading;
	}

	public boolean isRequired() {
		return required;
	}

	
	public int getContentGravity() {
		return contentGravity;
	}

	public int getOrientation() {
		return orientation;
	}

	
	public String getTitle() {
		return title;
	}

	public int getTitleGravity() {
		return titleGravity;
	}

	
	public String getSubtitle() {
		return subtitle;
	}

	public int getSubtitleGravity() {
		return subtitleGravity;
	}

	
	public String getCaption() {
		return caption;
	}

	public boolean isDividerVisible() {
		return dividerVisible;
	}

	
	public int getHorizontalPadding() {
		return horizontalPadding;
	}

	public int getVerticalPadding() {
		return verticalPadding;
	}

	
	public int getDrawablePadding() {
		return drawablePadding;
	}

	
	public int getRowHeight() {
		return rowHeight;
	}

	public int getIndent() {
		return indent;
	}

	
	public int getInset() {
		return inset;
	}

	public int getInsetEnd() {
		return insetEnd;
	}

	
	public int getOffset() {
		return offset;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	
	public boolean isBold() {
		return bold;
	}

	public int getLayoutRes() {
		return layoutRes;
	}

	public int getItemType() {
		return itemType;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getPriority() {
		return priority;
	}

	public int getSpanCount() {
		return spanCount;
	}

	public int getCount() {
		return count;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getBackground() {
		return background;
	}

	public int getRadius() {
		return radius;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public int getShadowRadius() {
		return shadowRadius;
	}

	public int getShadowOffset() {
		return shadowOffset;
	}

	public int getTitleMaxLines() {
		return titleMaxLines;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public boolean isDimmed() {
		return dimmed;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getHint() {
		return hint;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	public String getDetail() {
		return detail;
	}

	public String getSummary() {
		return summary;
	}

	public String getNote() {
		return note;
	}

	public String getText() {
		return text;
	}

	public String getContentDescription() {
		return contentDescription;
	}

	/**
	 * Returns the stored view itself, possibly null.
	 */
	public View getAnchorView() {
		return anchorView;
	}

	/**
	 * Returns the CharSequence unchanged, including any spans it carries.
	 */
	public CharSequence getDescription() {
		return description;
	}

}
