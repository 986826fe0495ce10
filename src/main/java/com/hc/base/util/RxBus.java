/*
 * A process-wide event bus keyed by any object. Each register call creates a new PublishSubject
 * under its key and returns it as an Observable. post passes an event to every subject under its
 * key. unregister removes a subject and drops the key once its list is empty. A subscriber gets
 * only events posted after it subscribes, as PublishSubject does not replay.
 */
package com.hc.base.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 使用建立在RxJava基础上的RxBus，总线统一，观察者模式，无耦合
 */
public class RxBus
{
  private static RxBus instance;
  /**
   * The keys are event types and each maps to one subject per register call; the map is
   * concurrent, but the lists inside are plain ArrayLists.
   */
  private ConcurrentHashMap<Object, List<Subject>> subscribers = new ConcurrentHashMap<>();

  private RxBus()
  {

  }

  public static RxBus getInstance()
  {
    if (instance == null)
    {
      instance = new RxBus();

    }

    return instance;
  }

  /**
   * 发送消息
   * @param type 消息类型
   * @param event 消息Bean
   */
  public void post(Object type, Object event)
  {
    List<Subject> sbjects = subscribers.get(type);
    if (sbjects != null && !sbjects.isEmpty())
    {
      for (Subject subject : sbjects)
      {
        // onNext runs on the posting thread, so subscribers without their own scheduler receive
        // the event there and at once.
        subject.onNext(event);
      }
    }
  }

  /**
   * 注册事件源
   * @param eventType 消息类型
   * @param clazz Class类用于传递消息参数
   * @param <T> 消息Bean
   * @return 该类型消息的Observable
   */
  public <T> Observable<T> register(Object eventType, Class<T> clazz)
  {
    List<Subject> subjectList = subscribers.get(eventType);
    // Registering twice under one key gives two separate subjects, and one post reaches both.
    if (subjectList == null)
    {
      subjectList = new ArrayList<>();
      subscribers.put(eventType, subjectList);

    }

    PublishSubject<T> subject = PublishSubject.<T>create();
    subjectList.add(subject);

    return subject;
  }



  /**
   * 取消监听，以免内存泄漏
   * @param eventType 消息类型
   * @param observable 当前类关联注册的消息Bean
   */
  public void unregister(Object eventType, Observable observable)
  {
    List<Subject> subjects = subscribers.get(eventType);
    if (subjects != null && observable != null)
    {
      observable.unsubscribeOn(AndroidSchedulers.mainThread());
      // The observable must be the object register returned; anything else fails the cast.
      subjects.remove((Subject) observable);
      if (subjects.isEmpty())
      {
        // With the key removed, a later post finds null and does nothing.
        subscribers.remove(eventType);

      }

    }
  }
}
