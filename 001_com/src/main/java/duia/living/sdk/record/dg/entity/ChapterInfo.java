package duia.living.sdk.record.dg.entity;

/**
 * One page of a replay's outline (document, page, time, title, play state): the older SDK's
 * {@link com.evdanix.living_sdk.living.duiachat.ChapterInfo} under the name this SDK's replay
 * imports.
 */
public class ChapterInfo extends com.evdanix.living_sdk.living.duiachat.ChapterInfo {
}
