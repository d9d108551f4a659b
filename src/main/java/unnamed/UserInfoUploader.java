/*
 * Serves several unrelated callers through two untyped slots, entries and registry, and each
 * method casts them to the types its role needs. As an upload callback, entries is a list of
 * user-info beans and registry is the store they are written back to. As a holder-record table,
 * entries maps view holders to pooled InfoRecords that carry flag bits, and registry is a sparse
 * array that also holds holders. As a collection scheduler, entries supplies a flow and registry
 * keeps one launched job per consumer behind a lock. Calling a method on an instance set up for
 * another role fails with ClassCastException.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;
import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds two untyped slots whose contents depend on the role the instance is used for.
 */
public final class UserInfoUploader implements CameraBackendProvider, com.tencent.bugly.proguard.ah {
    public Object entries;
    public Object registry;

    /**
     * On success, stamps every bean in entries with the same current time in field f and writes
     * each one back through r.a with true; a failed upload changes nothing.
     */
    @Override
    public void a(boolean isSuccess, String msg) {
        if (isSuccess) {
            com.tencent.bugly.proguard.al.c("[UserInfo] Successfully uploaded user info.");
            // 更新数据
            long currentTime = System.currentTimeMillis();
            for (UserInfoBean userInfo : (List<UserInfoBean>) entries) {
                userInfo.f = currentTime;
                // 修改本地时间
                com.tencent.bugly.proguard.r.a((com.tencent.bugly.proguard.r) registry, userInfo, true);
            }
        }
    }

    /**
     * Creates a pooled record for a holder not seen before, stores the action as its post info and
     * sets bit 8, leaving the other bits as they were.
     */
    public void setPostAction(LayoutViewHolder holder, ItemInfo action) {
        IndexedMap map = (IndexedMap) entries;
        InfoRecord info = (InfoRecord) map.getOrDefault(holder, null);
        if (info == null) {
            info = InfoRecord.obtain();
            map.put(holder, info);
        }
        info.postInfo = action;

        info.flags |= 8;
    }

    public void scheduleCollection(CameraActivity owner, Executor executor, SwitchConsumer consumer) {
        AbsSeekBarHelper liveData = (AbsSeekBarHelper) registry;
        ResultAdapter provider = (ResultAdapter) entries;
        provider.getClass();

        ActivityFlowBlock source = new ActivityFlowBlock(provider, owner, null, 1);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        TypefaceConsumer flow = new TypefaceConsumer(source, context, -2, 1);
        SchedulerDispatcher dispatcher = DispatcherHolder.DEFAULT_DISPATCHER;
        MainDispatcher ctx = MainDispatcherSource.dispatcher;

        MultiTypeEncoder job = MultiTypeEncoder.TYPE_3;

        // A job element in the main context is rejected with IllegalArgumentException before
        // anything is launched.
        if (ctx.get(job) != null) {
            throw new IllegalArgumentException("Flow context cannot contain job in it. Had " + ctx);
        }
        // The main context is merged in only when it differs from the empty one, and the consumer
        // is rebuilt only if the merged context still differs.
        if (!ctx.equals(context)) {
            ExecutionContext merged = AppTheme.combine(ctx, context);
            if (!SharedSupport.areEqual(merged, context))
                flow = new TypefaceConsumer(source, merged, -2, 1);
        }
        LinkedHashMap jobs = (LinkedHashMap) liveData.registry;
        ReentrantLock lock = (ReentrantLock) liveData.handle;
        // The lock makes the check-then-put below atomic, so a consumer already in jobsByConsumer
        // is never launched twice; repeating the call does nothing.
        lock.lock();
        try {
            if (jobs.get(consumer) == null) {
                ExecutorDispatcher executorContext = new ExecutorDispatcher(executor);
                boolean contains = executorContext.get(job) != null;
                // A ScopeJob is added only when the executor's context has no job of its own, so
                // the scope has a job either way.
                ExecutionContext scopeContext = contains ? executorContext : AppTheme.combine(executorContext, new ScopeJob());

                SimpleScope scope = new SimpleScope(scopeContext);
                CollectToConsumerBlock block = new CollectToConsumerBlock(flow, consumer, null);
                LaunchedCoroutine task = new StandaloneTask(CoroutineSupport.newContext(scope, context), true);

                task.start(1, task, block);
                jobs.put(consumer, task);
            }
        } finally {
            lock.unlock();
        }
        return;
    }

    /**
     * Clears one flag from the holder's record and returns the matching info: 4 gives preInfo and
     * 8 gives postInfo; any other flag still has its bits cleared, is reported, and gives null.
     * For example, flags 12 with flag 4 become 8 and return preInfo while the record stays; a
     * later call with flag 8 leaves 0, so the record is removed, cleared and pooled. A missing
     * holder or an unset bit returns null without changes.
     */
    public ItemInfo removeAction(LayoutViewHolder holder, int flag) {
        IndexedMap m = (IndexedMap) entries;
        int index = m.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord info = (InfoRecord) m.valueAt(index);
            if (info != null) {
                int flags = info.flags;
                if ((flags & flag) != 0) {
                    flags &= ~flag;
                    info.flags = flags;

                    ItemInfo result;
                    if (flag == 4) {
                        result = info.preInfo;
                    } else {
                        if (flag != 8) {
                            BindingLog.reportError("Must provide flag PRE or POST");
                            return null;
                        }
                        result = info.postInfo;
                    }
                    // Bits 4 and 8 together make 12; once neither is left, the record is recycled
                    // even if bit 1 is still set.
                    if ((flags & 12) == 0) {
                        m.removeAt(index);
                        info.flags = 0;
                        info.preInfo = null;
                        info.postInfo = null;
                        InfoRecord.POOL.release(info);
                    }
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Clears only bit 1 of an existing record; the record stays in the map even if no bits remain.
     */
    public void clearPreFlag(LayoutViewHolder holder) {
        IndexedMap m = (IndexedMap) entries;
        InfoRecord info = (InfoRecord) m.getOrDefault(holder, null);
        if (info == null) {
            return;
        }
        info.flags &= 0xFFFFFFFE;
    }

    /**
     * Removes a holder from both structures. The highest-index matching slot in the sparse array
     * is marked DELETED and garbage is set, which leaves the array length unchanged. The holder's
     * record, if any, is removed from the map, cleared and returned to the pool.
     */
    public void removeEntry(LayoutViewHolder holder) {
        SparseValueArray list = (SparseValueArray) registry;

        for (int index = list.size() - 1; index >= 0; index--) {
            Object object = list.getValueAt(index);
            if (holder == object) {
                Object[] array = list.values;
                if (array[index] != SparseValueArray.DELETED) {
                    array[index] = SparseValueArray.DELETED;
                    list.garbage = true;
                }
                break;
            }
        }
        IndexedMap m = (IndexedMap) entries;
        InfoRecord temp = (InfoRecord) m.remove(holder);

        if (temp != null) {
            temp.flags = 0;
            temp.preInfo = null;
            temp.postInfo = null;
            InfoRecord.POOL.release(temp);
        }
    }
}
