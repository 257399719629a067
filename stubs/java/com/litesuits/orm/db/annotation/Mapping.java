// Stand-in for LiteOrm 1.5.1 (not served by any registry): marks a field of related entities kept in their own table.
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Mapping {
    Relation value();

    enum Relation {
        ManyToMany, OneToMany, ManyToOne, OneToOne
    }
}
