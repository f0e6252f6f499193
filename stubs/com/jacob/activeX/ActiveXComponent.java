// Stand-in for jacob's ActiveXComponent (com.jacob.activeX.ActiveXComponent): the COM server is
// the Java stand-in chosen by com.jacob.com.Dispatch from the program id.
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {

    public ActiveXComponent(String programId) {
        super(programId);
    }

    public Dispatch getObject() {
        return this;
    }

    public Variant getProperty(String name) {
        return Dispatch.get(this, name);
    }
}
