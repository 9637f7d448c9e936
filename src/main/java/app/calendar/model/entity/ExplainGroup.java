/*
 * Plain holder; the item list starts empty so callers can add to it directly.
 */
package app.calendar.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组解释：标题、标题说明和各条目。
 */
public class ExplainGroup {
    public String title;
    public String titleDesc;
    public List<ExplainItem> explainItemEntityList = new ArrayList<>();
}
