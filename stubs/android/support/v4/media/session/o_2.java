// Stand-in for the support library's emoji processor state: the loaded metadata and its config.
package android.support.v4.media.session;

import R.ProcessorConfig;

import app.data.MetadataStore;

public final class o_2 {
    public MetadataStore b;
    public ProcessorConfig a_3;
}
