package com.telnetec.tool.ui.fragment;
