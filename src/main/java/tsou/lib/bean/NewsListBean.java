package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A news item. */
public class NewsListBean extends TsouBean {
}
