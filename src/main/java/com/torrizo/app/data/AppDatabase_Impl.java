/*
 * Concrete database class behind AppDatabase's DAO accessors. Each DAO comes from its own holder
 * built around a DaoFactory, and the overridden t_2 methods return fixed setup data. e lists the
 * seven table names, and f supplies an OpenHelperFactory bound to this instance. m maps every DAO
 * class to one shared v_2.d value, while d and k return empty collections.
 */
package com.torrizo.app.data;

import d2.k_2;

import dao.CategoryDao;
import dao.ExpenseProjectDao;
import dao.FundPoolDao;
import dao.QuickButtonDao;
import dao.TransactionDao;
import dao.UndoRecordDao;
import dao.WidgetSnapshotDao;

import database.DaoFactory;
import database.OpenHelperFactory;

import e2.v_2;

import h1.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import o1.h_2;

import u2.a_2;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * DaoFactory's integer differs per DAO: fund pool 0, category 1, undo record 2, quick button
     * 3, expense project 4, widget snapshot 5, transaction 6; each accessor below reads its own
     * holder's getValue().
     */
    public final k_2 categoryDaoLazy = a_2.X(new DaoFactory(this, 1));
    public final k_2 expenseProjectDaoLazy = a_2.X(new DaoFactory(this, 4));
    public final k_2 fundPoolDaoLazy = a_2.X(new DaoFactory(this, 0));
    public final k_2 quickButtonDaoLazy = a_2.X(new DaoFactory(this, 3));
    public final k_2 transactionDaoLazy = a_2.X(new DaoFactory(this, 6));
    public final k_2 undoRecordDaoLazy = a_2.X(new DaoFactory(this, 2));
    public final k_2 widgetSnapshotDaoLazy = a_2.X(new DaoFactory(this, 5));

    @Override
    public final FundPoolDao fundPoolDao() {
        // The cast relies on the selector-0 holder yielding a FundPoolDao; a mismatch would
        // surface here as a ClassCastException, and the same holds for every accessor below.
        return (FundPoolDao) this.fundPoolDaoLazy.getValue();
    }

    @Override
    public final QuickButtonDao quickButtonDao() {
        return (QuickButtonDao) this.quickButtonDaoLazy.getValue();
    }

    @Override
    public final UndoRecordDao undoRecordDao() {
        return (UndoRecordDao) this.undoRecordDaoLazy.getValue();
    }

    @Override
    public final List d(LinkedHashMap map) {
        // Ignores its map argument and returns a new empty list on every call.
        return new ArrayList();
    }

    @Override
    public final h_2 e() {
        // Passes this database, two new empty maps and the seven table names in this order.
        return new h_2(this, new LinkedHashMap(), new LinkedHashMap(), "transactions", "categories", "widget_snapshot", "undo_records", "quick_buttons", "fund_pool", "expense_projects");
    }

    @Override
    public final f_2 f() {
        // A new factory is created on each call, each bound to this database.
        return new OpenHelperFactory(this);
    }

    @Override
    public final Set k() {
        // A fresh empty set is returned on every call.
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap m() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        v_2 converterClasses = v_2.d;
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(FundPoolDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(CategoryDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(UndoRecordDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(QuickButtonDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ExpenseProjectDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(WidgetSnapshotDao.class), converterClasses);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(TransactionDao.class), converterClasses);
        return linkedHashMap;
    }

    @Override
    public final CategoryDao categoryDao() {
        return (CategoryDao) this.categoryDaoLazy.getValue();
    }

    @Override
    public final TransactionDao transactionDao() {
        return (TransactionDao) this.transactionDaoLazy.getValue();
    }

    @Override
    public final WidgetSnapshotDao widgetSnapshotDao() {
        return (WidgetSnapshotDao) this.widgetSnapshotDaoLazy.getValue();
    }

    @Override
    public final ExpenseProjectDao expenseProjectDao() {
        return (ExpenseProjectDao) this.expenseProjectDaoLazy.getValue();
    }
}
