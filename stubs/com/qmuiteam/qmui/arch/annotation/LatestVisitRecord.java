/* Stand-in for QMUI arch's @LatestVisitRecord: an activity carrying it is saved as the latest visit when it resumes
 * (see QMUILatestVisit). */
package com.qmuiteam.qmui.arch.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LatestVisitRecord {
}
